/*
 * Gives other modules the settings home screen through IMeServiceApi by returning the name of the
 * SettingHomeFragment class, not an instance.
 */
package com.qw.ddnote.me;

import androidx.annotation.Keep;

import com.dorrolia.annotation.ServiceRegister;
import com.qw.ddnote.me.api.IMeServiceApi;
import com.qw.ddnote.me.home.SettingHomeFragment;

@Keep
@ServiceRegister(serviceInterface = IMeServiceApi.class)
public final class MeServiceApi implements IMeServiceApi {


    /**
     * Returns com.qw.ddnote.me.home.SettingHomeFragment as a string, so the caller creates the
     * fragment by name.
     */
    @Override
    public String settingFragmentName() {
        return SettingHomeFragment.class.getName();
    }
}
