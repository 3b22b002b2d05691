/*
 * A ScrollView whose touch handling can be switched off through setMEnable. When scrollEnabled is
 * false, both touch hooks return false without calling the ScrollView code. The view then neither
 * takes a gesture away from its children nor consumes one itself. Every constructor starts with
 * scrolling enabled.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteEditorScrollerView extends ScrollView {
    public boolean scrollEnabled;

    public NoteEditorScrollerView(@NonNull Context context) {
        super(context);
        this.scrollEnabled = true;
    }

    public final boolean getMEnable() {
        return this.scrollEnabled;
    }

    @Override // android.widget.ScrollView, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here lets a child keep the gesture instead of the scroll view taking it
        // over.
        if (!this.scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.widget.ScrollView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false marks the event as not consumed, so it goes back up to the parent views.
        if (!this.scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setMEnable(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public NoteEditorScrollerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollEnabled = true;
    }

    public NoteEditorScrollerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scrollEnabled = true;
    }
}
