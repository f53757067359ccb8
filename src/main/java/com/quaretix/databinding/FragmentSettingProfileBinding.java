/*
 * Declares the view fields and the view model slot for the profile settings layout and leaves
 * setViewModel to a concrete subclass. inflate creates an instance by inflating
 * R.layout.fragment_setting_profile with the default binding component and casting the result.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingProfileViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingProfileBinding extends ViewDataBinding {

    public final MidoTextView edBirthday;
    public final EditText edEmail;
    public final EditText edName;
    public final EditText edPhone;
    public final AvatarCustomView imgAvatar;
    public final LinearLayout layContent;
    public final MidoTextView tvTitle;
    /**
     * Null until a subclass's setViewModel stores one; getViewModel returns it unchanged.
     */
    protected SettingProfileViewModel mViewModel;

    protected FragmentSettingProfileBinding(Object obj, View root, int localFieldCount, MidoTextView edBirthday, EditText edEmail, EditText edName, EditText edPhone, AvatarCustomView imgAvatar, LinearLayout layContent, MidoTextView tvTitle) {
        // localFieldCount goes to ViewDataBinding; this constructor only stores the views it is
        // given.
        super(obj, root, localFieldCount);
        this.edBirthday = edBirthday;
        this.edEmail = edEmail;
        this.edName = edName;
        this.edPhone = edPhone;
        this.imgAvatar = imgAvatar;
        this.layContent = layContent;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(SettingProfileViewModel viewModel);

    public static FragmentSettingProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so calling inflate is the same as calling
        // inflateWithComponent with that component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingProfileBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout's binding is this type or a subclass of it; any other
        // type throws ClassCastException.
        return (FragmentSettingProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_profile, root, attachToRoot, component);
    }

    public SettingProfileViewModel getViewModel() {
        return this.mViewModel;
    }
}
