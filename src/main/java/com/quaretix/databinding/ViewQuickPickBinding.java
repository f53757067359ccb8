/*
 * Holds the four increment buttons and the LinearLayout of the quick-pick row as public final
 * fields. The constructor passes the component, root view and local field count to
 * ViewDataBinding, then assigns each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewQuickPickBinding extends ViewDataBinding {

   public final Button btNumberPlusFive;
   public final Button btNumberPlusOne;
   public final Button btNumberPlusTen;
   public final Button btNumberPlusTwo;
   public final LinearLayout layQuickPick;

   /**
    * Parameters run in name order (five, one, ten, two) rather than by amount, so callers must
    * pass the views in that order.
    */
   protected ViewQuickPickBinding(Object bindingComponent,
                                  View view,
                                  int localFieldCount,
                                  Button btNumberPlusFive,
                                  Button btNumberPlusOne,
                                  Button btNumberPlusTen,
                                  Button btNumberPlusTwo,
                                  LinearLayout layQuickPick) {
      super(bindingComponent, view, localFieldCount);
      this.btNumberPlusFive = btNumberPlusFive;
      this.btNumberPlusOne = btNumberPlusOne;
      this.btNumberPlusTen = btNumberPlusTen;
      this.btNumberPlusTwo = btNumberPlusTwo;
      this.layQuickPick = layQuickPick;
   }
}
