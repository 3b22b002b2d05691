/*
 * Kept contract with one method that returns a setting fragment name string.
 */
package com.qw.ddnote.me.api;

import androidx.annotation.Keep;

@Keep
public interface IMeServiceApi {

    String settingFragmentName();

}
