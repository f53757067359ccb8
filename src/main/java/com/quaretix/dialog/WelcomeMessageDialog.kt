/*
 * Shows a non-cancelable popup with a title, body, footer and action button, plus an optional
 * close icon. showDialog builds the dialog and fills its views through bindContent. It then calls
 * show, which fades the container in before the window itself appears. Each click starts a 150 ms
 * exit animation. The code and ButtonAction go to the optional PopupMessageListener at once,
 * without waiting for that animation to end.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.constant.ButtonThemePosition
import com.quaretix.databinding.DialogWelcomeMessageBinding
import com.quaretix.interfaces.PopupMessageListener
import com.quaretix.model.ButtonAction
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.Utils
import callback.DialogCallback2
import app.util.AnimatorEndListener

class WelcomeMessageDialog private constructor(
  private val activity: BaseActivity,
  private val title: String?,
  private val body: String?,
  private val footer: String?,
  private val button: String?,
  private val displayCloseButton: Boolean,
  private val displayBottomButton: Boolean,
  private val buttonActionObject: ButtonAction,
  private val popupMessageListener: PopupMessageListener?
) : BaseBindingBlurDialog<DialogWelcomeMessageBinding>(activity, R.style.TransparentPopup),
  View.OnClickListener {

  companion object {
    private val TAG = WelcomeMessageDialog::class.java.simpleName

    @JvmStatic
    fun showDialog(
      activity: BaseActivity,
      title: String?,
      body: String?,
      footer: String?,
      button: String?,
      displayCloseButton: Boolean,
      displayBottomButton: Boolean,
      buttonActionObject: ButtonAction,
      popupMessageListener: PopupMessageListener?
    ) {
      val dialog = WelcomeMessageDialog(
        activity,
        title,
        body,
        footer,
        button,
        displayCloseButton,
        displayBottomButton,
        buttonActionObject,
        popupMessageListener
      )
      dialog.bindContent()
      dialog.show()
      DialogUtils.animateViewIn(dialog.getContainerView(), 350, true)
    }
  }

  init {
    // Back presses and outside taps cannot close the popup, so only the close icon or the action
    // button dismiss it.
    setCancelable(false)
    mBinding.imgClose.setOnClickListener(this)
    mBinding.btAction.setOnClickListener(this)
  }

  private fun dismissAnimated(callback: DialogCallback2?) {
    // The base dismiss runs only after the exit animation ends, and the given callback is called
    // after that.
    DialogUtils.animateViewOut(getContainerView(), 150, object : AnimatorEndListener() {
      override fun onAnimationEnd(animation: Animator) {
        super@WelcomeMessageDialog.dismiss()
        callback?.onComplete()
      }
    })
  }

  private fun onActionClicked() {
    dismissAnimated(DialogCallback2 { })
    if (popupMessageListener != null) {
      // Reports 1 when either button flag is set, else 0; with both flags false the action button
      // reports 0, the same code as the close icon.
      popupMessageListener.onButtonClicked(if (displayBottomButton || displayCloseButton) 1 else 0, buttonActionObject)
    }
  }

  private fun onCloseClicked() {
    dismissAnimated(DialogCallback2 { })
    if (popupMessageListener != null) {
      // The close icon always reports 0.
      popupMessageListener.onButtonClicked(0, buttonActionObject)
    }
  }

  fun bindContent() {
    mBinding.tvTitle.text = title
    mBinding.tvBody.text = body
    mBinding.tvBottom.text = footer
    mBinding.btAction.text = button

    if (displayCloseButton) {
      mBinding.imgClose.visibility = View.VISIBLE
    }
    // This branch alone hides the action button, and only when the close icon is shown; with both
    // flags false the button stays visible.
    if (!displayBottomButton && displayCloseButton) {
      mBinding.btAction.visibility = View.GONE
    }

    val theme = ThemeProvider.getPopupTheme(2)
    // For themes whose button position is not the centered-border style, the button is moved from
    // the container into the background layout, at full width and 48 dp tall.
    if (theme != null && ButtonThemePosition.isNotCenterBorder(theme.buttonPosition)) {
      val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        Utils.dpToPx(activity.resources, 48f)
      )
      mBinding.btAction.setLayoutParams(layoutParams)
      mBinding.layContainer.removeView(mBinding.btAction)
      mBinding.layBackground.addView(mBinding.btAction)
    }
  }

  // ---------------
  // Event & Action
  // ---------------
  override fun onClick(v: View?) {
    if (v === mBinding.imgClose) {
      onCloseClicked()
    } else if (v === mBinding.btAction) {
      onActionClicked()
    }
  }

  override fun show() {
    // The container starts fully transparent and fades to opaque over 500 ms; only then does the
    // base show put the window up and animateIn run.
    getContainerView().alpha = 0f
    getContainerView()
      .animate()
      .alpha(1f)
      .setDuration(500L)
      .setInterpolator(LinearInterpolator())
      .setListener(object : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator) {
          super@WelcomeMessageDialog.show()
          animateIn()
        }
      })
      .start()
  }

  // ---------------
  // Get/Set
  // ---------------
  override fun getDialogTag(): String? {
    return TAG
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_welcome_message
  }

  override fun getContainerView(): View {
    return mBinding.layContainer
  }
}
