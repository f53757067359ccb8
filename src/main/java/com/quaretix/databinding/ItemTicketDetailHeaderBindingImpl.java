/*
 * Binds the ticket-detail header from TicketDetailHeaderViewModel: texts for game name, draw date,
 * jackpot and two labels, visibilities for icons and labels, a spacer width, and five click
 * targets calling selectOption1 to selectOption5. setViewModel ORs in the model bit and requests a
 * rebind. executeBindings snapshots and clears the dirty bits and, when the model or
 * full-invalidate bit is set, reads every getter once. It then turns each boolean into a
 * visibility or width and writes them to the views. Listeners are installed only on the
 * full-invalidate bit.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetailHeaderViewModel;
import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;

public class ItemTicketDetailHeaderBindingImpl extends ItemTicketDetailHeaderBinding implements OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three views are located by id at slots 14 to 16; they have no bindings and are only
        // handed to the superclass. Slots 0 to 13 are exactly the views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.lay_draw, 14);
        sViewsWithIds.put(R.id.tv_all, 15);
        sViewsWithIds.put(R.id.lay_icon_all, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Private views at slots 6 to 9 have no public field. Slots 6 to 8 are click targets, 7 and 8
     * also follow the validGame visibility, and 9 is the spacer whose width is set below.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final CircleImageView mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    /**
     * Each listener carries the source id that handleClick switches on: mCallback141 is id 1 on
     * the avatar, 142 is id 2 on view 6, 143 is id 3 on view 7, 144 is id 4 on view 8, and 145 is
     * id 5 on layTextIconAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;

    public ItemTicketDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the mapped array for slot indices 0 through 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemTicketDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view at that slot while following the superclass's
        // alphabetical parameter order; for example, imgAvatar is slot 5 and tvMegaPowerTitle is
        // slot 10.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[16]
            , (LinearLayout) bindings[11]
            , (MidoTextView) bindings[15]
            , (MidoTextView) bindings[4]
            , (MidoTextView) bindings[1]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[2]
            , (MidoAutoResizeTextView) bindings[10]
            );
        this.imgAvatar.setTag(null);
        this.imgIconAll.setTag(null);
        this.imgIconOverAll.setTag(null);
        this.layTextIconAll.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CircleImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDrawDate.setTag(null);
        this.tvGame.setTag(null);
        this.tvJackpot.setTag(null);
        this.tvMegaPower.setTag(null);
        this.tvMegaPowerTitle.setTag(null);
        setRootTag(root);
        this.mCallback144 = new OnClickListener(this, 4);
        this.mCallback142 = new OnClickListener(this, 2);
        this.mCallback145 = new OnClickListener(this, 5);
        this.mCallback143 = new OnClickListener(this, 3);
        this.mCallback141 = new OnClickListener(this, 1);
        // invalidateAll comes last, so the listeners and every view field above are assigned
        // before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes; any set bit means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bits, which is enough because every branch in
                // executeBindings tests either 0x2 or 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TicketDetailHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is added, which refreshes texts and visibilities but not listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback impls

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg2) {
        // Source ids 1 to 5 each call the matching selectOption method; any other id matches no
        // case and does nothing.
        switch(sourceId) {

            case 1: {
                // localize variables for thread safety
                // viewModel
                TicketDetailHeaderViewModel viewModel_1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                // The model was copied into a local, so the null check and the call use the same
                // instance; with no model set, the click is ignored.
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    viewModel_1.selectOption1();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TicketDetailHeaderViewModel viewModel_2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;



                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {




                    viewModel_2.selectOption2();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                TicketDetailHeaderViewModel viewModel_3 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;



                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {




                    viewModel_3.selectOption3();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                TicketDetailHeaderViewModel viewModel_4 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_4 = false;



                viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {




                    viewModel_4.selectOption4();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                TicketDetailHeaderViewModel viewModel_5 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_5 = false;



                viewModelJavaLangObjectNull_5 = (viewModel_5) != (null);
                if (viewModelJavaLangObjectNull_5) {




                    viewModel_5.selectOption5();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.vipDrawGame
        flag 3 (0x8L): viewModel.vipDrawGame
        flag 4 (0x10L): viewModel.plusOne
        flag 5 (0x20L): viewModel.plusOne
        flag 6 (0x40L): viewModel.hadBetTicket
        flag 7 (0x80L): viewModel.hadBetTicket
        flag 8 (0x100L): viewModel.gridGame
        flag 9 (0x200L): viewModel.gridGame
        flag 10 (0x400L): viewModel.gridGame
        flag 11 (0x800L): viewModel.gridGame
        flag 12 (0x1000L): viewModel.validGame
        flag 13 (0x2000L): viewModel.validGame
        flag 14 (0x4000L): viewModel.hadBetTicketForMegaPower
        flag 15 (0x8000L): viewModel.hadBetTicketForMegaPower
    flag mapping end*/
    //end

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock lets a setViewModel during this pass set a
            // fresh bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelJackpotString
        java.lang.String viewModelJackpotString = null;
        // viewModelMegaPowerTitle
        java.lang.String viewModelMegaPowerTitle = null;
        // viewModelHadBetTicketForMegaPower
        boolean viewModelHadBetTicketForMegaPower = false;
        // viewModelPlusOne
        boolean viewModelPlusOne = false;
        // viewModelMegaPowerString
        java.lang.String viewModelMegaPowerString = null;
        // viewModelGameNameUppercase
        java.lang.String viewModelGameNameUppercase = null;
        // viewModelValidGame
        boolean viewModelValidGame = false;
        // viewModelDrawDate
        java.lang.String viewModelDrawDate = null;
        // viewModelGridGame
        boolean viewModelGridGame = false;
        // viewModelVipDrawGame
        boolean viewModelVipDrawGame = false;
        // viewModelHadBetTicket
        boolean viewModelHadBetTicket = false;
        // viewModelHadBetTicketForMegaPower ? View.VISIBLE : View.GONE
        int viewModelHadBetTicketForMegaPowerViewVISIBLEViewGONE = 0;
        // viewModelPlusOne ? 120 : 184
        int viewModelPlusOne184120 = 0;
        // viewModelValidGame ? View.VISIBLE : View.INVISIBLE
        int viewModelValidGameViewVISIBLEViewINVISIBLE = 0;
        // viewModelGridGame ? View.VISIBLE : View.GONE
        int viewModelGridGameViewVISIBLEViewGONE = 0;
        // viewModelGridGame ? View.GONE : View.VISIBLE
        int viewModelGridGameViewGONEViewVISIBLE = 0;
        // viewModelVipDrawGame ? View.VISIBLE : View.GONE
        int viewModelVipDrawGameViewVISIBLEViewGONE = 0;
        // viewModelHadBetTicket ? View.VISIBLE : View.INVISIBLE
        int viewModelHadBetTicketViewVISIBLEViewINVISIBLE = 0;
        // viewModel
        TicketDetailHeaderViewModel viewModel = mViewModel;

        // All getters are read once per pass under mask 0x3. With a null model every boolean stays
        // false, giving this result: imgIconAll shows; imgIconOverAll, tvMegaPower and
        // layTextIconAll are GONE; views 7, 8 and tvMegaPowerTitle are INVISIBLE; the spacer gets
        // 184.
        if ((dirtyFlags & 0x3L) != 0) {



                // The local names follow the flag mapping above, while the values come from the
                // getters called here; for example, viewModelPlusOne holds isSpecialGameType.
                if (viewModel != null) {
                    // read viewModel.jackpotString
                    viewModelJackpotString = viewModel.getJackpotLabel();
                    // read viewModel.megaPowerTitle
                    viewModelMegaPowerTitle = viewModel.getMegaPowerLabel();
                    // read viewModel.hadBetTicketForMegaPower
                    viewModelHadBetTicketForMegaPower = viewModel.hasBetTicketForMegaPower();
                    // read viewModel.plusOne
                    viewModelPlusOne = viewModel.isSpecialGameType();
                    // read viewModel.megaPowerString
                    viewModelMegaPowerString = viewModel.getPowerPlayLabel();
                    // read viewModel.gameNameUppercase
                    viewModelGameNameUppercase = viewModel.getGameNameUpper();
                    // read viewModel.validGame
                    viewModelValidGame = viewModel.isClusterComplete();
                    // read viewModel.drawDate
                    viewModelDrawDate = viewModel.getDrawDateText();
                    // read viewModel.gridGame
                    viewModelGridGame = viewModel.isTicketSelected();
                    // read viewModel.vipDrawGame
                    viewModelVipDrawGame = viewModel.isClusterStatusThree();
                    // read viewModel.hadBetTicket
                    viewModelHadBetTicket = viewModel.isSpecialGameVariant();
                }
                // Each boolean sets one bit of its pair in the mapping above. These bits go only
                // into the local copy, not into mDirtyFlags, and the writes below test only 0x2
                // and 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHadBetTicketForMegaPower) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: when isSpecialGameType is true, 0x20 is set and the spacer width
                // becomes 120; when it is false, 0x10 is set and the width is 184.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelPlusOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // validGame maps to INVISIBLE rather than GONE, so views 7 and 8 keep their layout
                // space while hidden.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelValidGame) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // gridGame sets two pairs because it drives two opposite visibilities, on
                    // imgIconAll and imgIconOverAll.
                    if(viewModelGridGame) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelVipDrawGame) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // isSpecialGameVariant drives tvMegaPowerTitle, which hides with INVISIBLE,
                // independently of tvMegaPower.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHadBetTicket) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.hadBetTicketForMegaPower ? View.VISIBLE : View.GONE
                viewModelHadBetTicketForMegaPowerViewVISIBLEViewGONE = (viewModelHadBetTicketForMegaPower) ? (View.VISIBLE) : (View.GONE);
                // read viewModel.plusOne ? 120 : 184
                viewModelPlusOne184120 = (viewModelPlusOne) ? (120) : (184);
                // read viewModel.validGame ? View.VISIBLE : View.INVISIBLE
                viewModelValidGameViewVISIBLEViewINVISIBLE = (viewModelValidGame) ? (View.VISIBLE) : (View.INVISIBLE);
                // read viewModel.gridGame ? View.VISIBLE : View.GONE
                viewModelGridGameViewVISIBLEViewGONE = (viewModelGridGame) ? (View.VISIBLE) : (View.GONE);
                // read viewModel.gridGame ? View.GONE : View.VISIBLE
                viewModelGridGameViewGONEViewVISIBLE = (viewModelGridGame) ? (View.GONE) : (View.VISIBLE);
                // read viewModel.vipDrawGame ? View.VISIBLE : View.GONE
                viewModelVipDrawGameViewVISIBLEViewGONE = (viewModelVipDrawGame) ? (View.VISIBLE) : (View.GONE);
                // read viewModel.hadBetTicket ? View.VISIBLE : View.INVISIBLE
                viewModelHadBetTicketViewVISIBLEViewINVISIBLE = (viewModelHadBetTicket) ? (View.VISIBLE) : (View.INVISIBLE);
            }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are set only under 0x2, the bit set by invalidateAll at construction. They
            // are therefore attached once and survive model changes, since each callback reads the
            // model at click time.
            this.imgAvatar.setOnClickListener(mCallback141);
            this.layTextIconAll.setOnClickListener(mCallback145);
            this.mboundView6.setOnClickListener(mCallback142);
            this.mboundView7.setOnClickListener(mCallback143);
            this.mboundView8.setOnClickListener(mCallback144);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same boolean gives imgIconAll and imgIconOverAll opposite values, GONE and
            // VISIBLE, so exactly one of them is shown.
            this.imgIconAll.setVisibility(viewModelGridGameViewGONEViewVISIBLE);
            this.imgIconOverAll.setVisibility(viewModelGridGameViewVISIBLEViewGONE);
            this.layTextIconAll.setVisibility(viewModelVipDrawGameViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelValidGameViewVISIBLEViewINVISIBLE);
            this.mboundView8.setVisibility(viewModelValidGameViewVISIBLEViewINVISIBLE);
            // setWidthDp receives 120 when isSpecialGameType is true, otherwise 184.
            ViewBindingsKt.setWidthDp(this.mboundView9, viewModelPlusOne184120);
            TextViewBindingAdapter.setText(this.tvDrawDate, viewModelDrawDate);
            TextViewBindingAdapter.setText(this.tvGame, viewModelGameNameUppercase);
            TextViewBindingAdapter.setText(this.tvJackpot, viewModelJackpotString);
            TextViewBindingAdapter.setText(this.tvMegaPower, viewModelMegaPowerString);
            // tvMegaPower follows hasBetTicketForMegaPower and uses GONE, while tvMegaPowerTitle
            // follows isSpecialGameVariant and uses INVISIBLE, so the two labels can show
            // independently.
            this.tvMegaPower.setVisibility(viewModelHadBetTicketForMegaPowerViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvMegaPowerTitle, viewModelMegaPowerTitle);
            this.tvMegaPowerTitle.setVisibility(viewModelHadBetTicketViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a local field count of 0, so no field is ever observed and there is
        // nothing to handle here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view-model variable, the same id that setViewModel passes to
        // notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setViewModel((TicketDetailHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
