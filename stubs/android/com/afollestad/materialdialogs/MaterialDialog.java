// Stand-in for Material Dialogs 0.9.x MaterialDialog (com.afollestad.materialdialogs). The served
// 0.9.6.0 AAR is built on the pre-AndroidX support library 27, which is not served and cannot run
// beside AndroidX here without jetifying, so the members the app calls are written on the framework
// AlertDialog instead.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, a text, a list, a custom view or a spinner, and up to three buttons.
 * Pressing a button or picking a list item dismisses it unless autoDismiss(false) was set.
 */
public class MaterialDialog extends AlertDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /** Returns whether the choice is accepted. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder builder;
    private ListView listView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (builder.progress) {
            LinearLayout layout = new LinearLayout(builder.context);
            int padding = Math.round(24 * builder.context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(builder.context));
            TextView text = new TextView(builder.context);
            text.setText(builder.content);
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
            setView(layout);
            return;
        }
        setMessage(builder.content);
        if (builder.items != null) {
            setView(buildList());
        } else if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(builder.customView);
                setView(scrollView);
            } else {
                setView(builder.customView);
            }
        }
    }

    private ListView buildList() {
        listView = new ListView(builder.context);
        boolean single = builder.singleChoiceCallback != null;
        listView.setAdapter(new ArrayAdapter<>(builder.context, single
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                builder.items));
        if (single) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (builder.selectedIndex >= 0) {
                listView.setItemChecked(builder.selectedIndex, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                // With a positive button the choice is reported when it is pressed.
                if (builder.positiveText != null) {
                    return;
                }
                if (!builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position])) {
                    return;
                }
            } else if (builder.listCallback != null) {
                builder.listCallback.onSelection(this, view, position, builder.items[position]);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
        return listView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        wire(BUTTON_POSITIVE, DialogAction.POSITIVE, builder.onPositive);
        wire(BUTTON_NEUTRAL, DialogAction.NEUTRAL, builder.onNeutral);
        wire(BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.onNegative);
    }

    private void wire(int which, DialogAction action, SingleButtonCallback callback) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (action == DialogAction.POSITIVE && builder.singleChoiceCallback != null) {
                int checked = listView.getCheckedItemPosition();
                if (checked != ListView.INVALID_POSITION) {
                    builder.singleChoiceCallback.onSelection(this, null, checked, builder.items[checked]);
                }
            }
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence neutralText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNeutral;
        private SingleButtonCallback onNegative;
        private View customView;
        private boolean wrapInScrollView;
        private CharSequence[] items;
        private ListCallback listCallback;
        private ListCallbackSingleChoice singleChoiceCallback;
        private int selectedIndex = -1;
        private boolean progress;
        private boolean autoDismiss = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        /** Shows a spinner beside the content; only the indeterminate kind is drawn. */
        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
