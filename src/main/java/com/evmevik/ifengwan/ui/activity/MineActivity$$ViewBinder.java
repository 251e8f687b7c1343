/*
 * Binds MineActivity's views. For each id, bind looks the view up in source, casts it into the
 * matching target field and attaches a DebouncingOnClickListener that calls the target's handler.
 * The description string goes into ButterKnife's error if the view is missing or of the wrong
 * type. unbind clears the four stored view fields.
 */
package com.evmevik.ifengwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.ui.view.CircleImageView;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_ico, "field 'mFaceIco' and method 'onClickFaceIco'");
    target.mFaceIco = finder.<CircleImageView>castView(view, R.id.face_ico, "field 'mFaceIco'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFaceIco();
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onClickNickName'");
    target.mNickName = finder.<TextView>castView(view, R.id.nick_name, "field 'mNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNickName();
      }
    });
    view = finder.findRequiredView(source, R.id.join_QQ_group, "field 'mJoinQQGroup' and method 'onJoinQQGroup'");
    target.mJoinQQGroup = finder.<TextView>castView(view, R.id.join_QQ_group, "field 'mJoinQQGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJoinQQGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.text_set, "field 'mSetting' and method 'onSetting'");
    target.mSetting = finder.<TextView>castView(view, R.id.text_set, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetting();
      }
    });
    // btn_back has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mFaceIco = null;
    target.mNickName = null;
    target.mJoinQQGroup = null;
    target.mSetting = null;
  }
}
