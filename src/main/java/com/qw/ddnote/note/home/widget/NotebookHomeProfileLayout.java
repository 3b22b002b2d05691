/*
 * Shows the current user's avatar and nickname, read once from UserManager when the view is
 * constructed. No shown method refreshes them later, so a change of account after construction
 * does not reach an existing instance. Each constructor inflates the binding first, because the
 * avatar and nickname views live in it.
 */
package com.qw.ddnote.note.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qw.ddnote.note.databinding.LayoutNotebookHomeProfileBinding;
import core.base.account.UserInfo;
import core.base.account.UserManager;
import lib.core.media.image.loader.ImageLoader;

public final class NotebookHomeProfileLayout extends ConstraintLayout {

  public final LayoutNotebookHomeProfileBinding binding;

  public NotebookHomeProfileLayout(@NonNull Context context) {
    super(context);
    binding = LayoutNotebookHomeProfileBinding.inflate(LayoutInflater.from(getContext()), this);

    // getUserInfo() is called separately for the avatar and for the nickname, and each result is
    // null-checked on its own. If no user is present, both fields are given null instead of
    // throwing.
    UserInfo avatarInfo = UserManager.INSTANCE.getUserInfo();
    // When there is no user info, the loader receives a null source along with the 0 argument.
    ImageLoader.load(binding.rivAvatar, avatarInfo == null ? null : avatarInfo.getAvatar(), 0);
    UserInfo nicknameInfo = UserManager.INSTANCE.getUserInfo();
    // A null nickname makes the TextView display empty text.
    binding.nickname.setText(nicknameInfo != null ? nicknameInfo.getNickname() : null);
  }

  public NotebookHomeProfileLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = LayoutNotebookHomeProfileBinding.inflate(LayoutInflater.from(getContext()), this);

    UserInfo avatarInfo = UserManager.INSTANCE.getUserInfo();
    ImageLoader.load(binding.rivAvatar, avatarInfo == null ? null : avatarInfo.getAvatar(), 0);
    UserInfo nicknameInfo = UserManager.INSTANCE.getUserInfo();
    binding.nickname.setText(nicknameInfo != null ? nicknameInfo.getNickname() : null);
  }

  public NotebookHomeProfileLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    binding = LayoutNotebookHomeProfileBinding.inflate(LayoutInflater.from(getContext()), this);

    UserInfo avatarInfo = UserManager.INSTANCE.getUserInfo();
    ImageLoader.load(binding.rivAvatar, avatarInfo == null ? null : avatarInfo.getAvatar(), 0);
    UserInfo nicknameInfo = UserManager.INSTANCE.getUserInfo();
    binding.nickname.setText(nicknameInfo != null ? nicknameInfo.getNickname() : null);
  }
}
