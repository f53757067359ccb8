/*
 * Shows a blurred, swipeable dialog of bulletin cards built from five lists: clusters, group
 * invitations, group tickets, reminder gifts and renew-advance-play items, placed in that order
 * across one ViewPager. The inner adapter maps each page index to a card type by subtracting list
 * sizes, caches one inflated view per page, and its ViewHolder plays flip and scale animations
 * through a small stateAnim state machine when a page gains or loses focus. Page-change callbacks
 * drive those animations and the dot indicator. Button clicks go to per-type handlers that call
 * the hosting HomeActivity, send ActionClickListener codes, remove cards or dismiss the dialog.
 */
package com.quaretix.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.FlipHorizontalToAnimation;
import com.easyandroidanimations.library.PuffOutAnimation;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleOutAnimation;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.databinding.DialogBulletinBinding;
import com.quaretix.model.ReminderGift;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.provider.GroupTicket;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AvatarLoader;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.MidoButton;
import com.quaretix.views.PortraitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.callback.ImageLoadListener2;

import java.util.ArrayList;

public class BulletinDialog extends BaseBindingBlurDialog<DialogBulletinBinding> {
    /**
     * Host activity, used for analytics and for the HomeActivity callbacks. It is cleared in
     * onDetachedFromWindow, after which the click listener, logTrackEvent and showMessageDialog
     * skip their work.
     */
    private BaseActivity mBaseActivity;
    /**
     * These five lists are the only data behind the pager. getCount sums their sizes, and
     * getItemType orders pages as clusters, invitations, tickets, reminders, then renew items,
     * whatever the declaration order here.
     */
    private ArrayList<Group> mListGroupInvitation;
    private ArrayList<Cluster> mListClusters;
    private ArrayList<GroupTicket> mListGroupTicket;
    private ArrayList<ReminderGift> mListReminderGift;
    private ArrayList<RenewAdvancePlay> mListRenewAdvancePlay;
    /**
     * Screen width in pixels, filled by setupDimensions. It stays 0 when the window or
     * WindowManager is missing, which also makes the page margin in setupViewPager 0.
     */
    private int width;
    private PagerAdapterBulletinView mPagerAdapterBulletinView;
    private ViewPager.OnPageChangeListener mOnPagerChangeListener;
    /**
     * Page index of the focused card, kept in step by onPageSelected. Every schedule...In and
     * animate...In call compares its holder position with it and returns when they differ, so
     * posted animations for a page that lost focus do nothing.
     */
    private int mPosFocusItem = 0;
    private BulletinDialog.ActionClickListener mActionClickListener;
    private String mTrackingSource;
    /**
     * Set true by the main action button and false by the close button. It chooses between a plain
     * dismiss and the puff-out in dismissWithAnimation, and between fading and a blur reset in
     * hideViewAnimated.
     */
    private boolean isGoClick = false;

    public BulletinDialog(BaseActivity activity, ArrayList<Group> listGroupInvitation) {
        // Only group invitations are given here; the other four lists start empty through
        // initLists.
        this(activity, listGroupInvitation, null, null, null, null);
    }

    public BulletinDialog(BaseActivity activity, ArrayList<Group> listGroupInvitation,
                          ArrayList<Cluster> mListClusters, ArrayList<GroupTicket> listGroupTicket,
                          ArrayList<ReminderGift> listReminderGift, ArrayList<RenewAdvancePlay> listRenewAdvancePlay
    ) {
        super(activity, R.style.TransparentPopup);
        mBaseActivity = activity;
        setCancelable(true);
        // Must run before setupViewPager. The adapter constructor calls getCount(), which reads all five
        // lists, and they are never null after initLists.
        initLists(listGroupInvitation, mListClusters, listGroupTicket, listReminderGift, listRenewAdvancePlay);
        // Must come before setupViewPager, which reads width to size the negative page margin.
        setupDimensions();
        setupViewPager();
        // Built once per dialog: disk and memory caching with power-of-two downsampling
        // (IN_SAMPLE_INT) and EXIF orientation honoured.
        mOpts = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .considerExifParams(true)
                .build();
    }

    /**
     * Returns the largest power of two that still leaves both halved sides above the request.
     * Example: a 2000x1500 source with a 100x100 request gives halves 1000 and 750; the loop
     * doubles 1 to 2, 4 and 8, then stops because 750 / 8 = 93 is not above 100. The result is 8,
     * for a decoded 250x187 bitmap. A source no larger than the request returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A request of 0, as with an unmeasured view width, keeps the loop doubling until a half
        // divided by the sample reaches 0. For the same 2000x1500 source that gives 1024.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(Resources resources, int srcResourceId,
                                              int reqWidth, int reqHeight
    ) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, srcResourceId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // The first decode only filled outWidth and outHeight without allocating pixels. If this
        // flag is not cleared, the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, srcResourceId, options);
    }

    @Override
    protected void applyDefaultWindowAnimation() {
        // Slide animation is set only when a window exists; otherwise the style's default stays.
        if (getWindow() != null) getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
    }

    @Override
    protected String getDialogTag() {
        // Simple class name, used as this dialog's tag.
        return BulletinDialog.class.getSimpleName();
    }

    /**
     * A close or decline dismisses at once. After a main-button click the container puffs out
     * first.
     */
    private void dismissWithAnimation() {
        if (!isGoClick) dismiss();
        else {
            // The dialog is dismissed only from onPuffOutEnd, so it stays on screen for the full
            // 1000 ms animation.
            new PuffOutAnimation(getContainerView())
                    .setDuration(1000L)
                    .setListener(this::onPuffOutEnd)
                    .animate();
        }
    }

    @Override
    protected void hideViewAnimated(View v) {
        // After a main-button click the blur background is reset instead of fading v out, since
        // the puff-out already animates the content.
        if (!isGoClick) super.fadeOutView(v);
        else resetBlurBackground();
    }

    private void onPuffOutEnd(Animation animation) {
        dismiss();
    }

    /**
     * Copies each non-empty argument into a fresh list, so the dialog never holds the caller's
     * constructor lists and no list field is null afterwards. Null or empty arguments leave that
     * list empty.
     */
    private void initLists(ArrayList<Group> listGroupInvitation, ArrayList<Cluster> listClusters, ArrayList<GroupTicket> listGroupTicket, ArrayList<ReminderGift> listReminderGift, ArrayList<RenewAdvancePlay> listRenewAdvancePlay) {
        if (mListGroupInvitation == null) mListGroupInvitation = new ArrayList<>();
        if (listGroupInvitation != null && listGroupInvitation.size() > 0) {
            mListGroupInvitation.addAll(listGroupInvitation);
        }

        if (mListClusters == null) mListClusters = new ArrayList<>();
        if (listClusters != null && listClusters.size() > 0) {
            mListClusters.addAll(listClusters);
        }

        if (mListGroupTicket == null) mListGroupTicket = new ArrayList<>();
        if (listGroupTicket != null && listGroupTicket.size() > 0) {
            mListGroupTicket.addAll(listGroupTicket);
        }

        if (mListReminderGift == null) mListReminderGift = new ArrayList<>();
        if (listReminderGift != null && listReminderGift.size() > 0) {
            mListReminderGift.addAll(listReminderGift);
        }

        if (mListRenewAdvancePlay == null) mListRenewAdvancePlay = new ArrayList<>();
        if (listRenewAdvancePlay != null && listRenewAdvancePlay.size() > 0) {
            mListRenewAdvancePlay.addAll(listRenewAdvancePlay);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is supplied here; getContentView returns null.
        return R.layout.dialog_bulletin;
    }

    /**
     * Sizes the card container to 90% of the screen width and 1.5 times that in height. Example: a
     * 1080 px wide display gives 972 x 1458.
     */
    private void setupDimensions() {
        final WindowManager wm = (WindowManager) mBaseActivity.getSystemService(Context.WINDOW_SERVICE);
        if (getWindow() != null && wm != null) {
            final Display display = wm.getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);

            width = size.x;
            // Multiplying before dividing keeps integer precision: 1080 * 90 = 97200, / 100 = 972.
            int frameWidth = width * 90 / 100;
            double frameHeight = 1.5d * (double) frameWidth;
            // The cast requires layContainer to sit inside a FrameLayout. Its params are changed
            // in place rather than replaced.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layContainer.getLayoutParams();
            layoutParams.width = frameWidth;
            layoutParams.height = (int) frameHeight;
        }
    }

    private void setupViewPager() {
        // Close is wired before the adapter exists, so it works even if the pager has no pages.
        mBinding.imgClose.setOnClickListener(this::onCloseClicked);
        // The adapter constructor calls getCount, so all five lists must already be non-null.
        mPagerAdapterBulletinView = new PagerAdapterBulletinView(mBaseActivity);

        mOnPagerChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot and the focus index change here. Animation is started when
                // scrolling reaches the idle state.
                mBinding.dotIndicatorView.setSelected(position);
                mPosFocusItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                String stateName;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) stateName = "SCROLL_STATE_DRAGGING";
                else if (state == ViewPager.SCROLL_STATE_IDLE) stateName = "SCROLL_STATE_IDLE";
                else stateName = "SCROLL_STATE_SETTING";

                ALog.debug("hoa.filestring", "onPageScrollStateChanged [state : " + stateName + "]");
                // When a drag starts, mPosFocusItem still holds the page being left, so that card
                // plays out. When scrolling settles, the index has moved if the page changed, and
                // the card now at that index plays in; if the page did not change, the same card
                // plays in again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mPagerAdapterBulletinView.resetFocusItem(mPosFocusItem);

                    mBaseActivity.getAnalytics().logViewBulletinBoardSwipe(mBaseActivity);

                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPagerAdapterBulletinView.animateFocusItem(mPosFocusItem);

                    mBaseActivity.getAnalytics().logViewBulletinBoardTap(mBaseActivity);
                }

            }
        };

        // Keeps up to three pages on each side attached, so their cached views and running
        // animations survive short swipes.
        mBinding.viewPager.setOffscreenPageLimit(3);
        // A negative margin pulls neighbouring pages into view around the focused card. Example:
        // width 1080 gives -17 * 1080 / 60 = -306 px.
        mBinding.viewPager.setPageMargin(-17 * width / 60);
        mBinding.viewPager.setAdapter(mPagerAdapterBulletinView);
        mBinding.viewPager.addOnPageChangeListener(mOnPagerChangeListener);
        // The dot indicator is set up 200 ms later, after the pager has had a chance to attach.
        mBinding.viewPager.postDelayed(this::setupDotIndicator, 200L);
    }

    /**
     * Clears isGoClick so the dialog dismisses without the puff-out, then reports code 3000 to the
     * listener after dismissal has started.
     */
    private void onCloseClicked(View view) {
        isGoClick = false;
        mBaseActivity.getAnalytics().logViewBulletinBoardClose(mBaseActivity);
        dismissWithAnimation();

        if (mActionClickListener != null) mActionClickListener.onActionClick(3000);
    }

    private void setupDotIndicator() {
        mBinding.dotIndicatorView.setColors(R.color.countdown_timer_color_green, Color.WHITE);
        mBinding.dotIndicatorView.setMaxNum(20);
        // The dot count equals the total page count at the time this posted call runs.
        mBinding.dotIndicatorView.setIndicatorNumber(mPagerAdapterBulletinView.getCount());
    }

    public ArrayList<Group> getGroupInvitations() {
        // Returns the internal list itself, so callers see and can change the live data behind the
        // pager.
        return mListGroupInvitation;
    }

    /**
     * Khởi tạo lại focus index ban đầu
     */
    public void resetFocus() {
        // The setters below only swap lists. This call puts focus back on page 0 and rebuilds the
        // pager through the adapter's own notifyDataSetChanged, which drops every cached page view
        // and recounts the dots.
        mPosFocusItem = 0;
        // cập nhật lại dialog nếu có sự thay đổi
        if (mPagerAdapterBulletinView != null) {
            mPagerAdapterBulletinView.notifyDataSetChanged();
        }
    }

    /**
     * pos is a page index and type is the getItemType value of that page. Pages at or past
     * getCount are ignored. For types 3, 4 and 5, the page index is turned into an index within
     * that list by subtracting the sizes of the lists placed before it. That entry is removed, and
     * the list index, not the page index, is passed to HomeActivity. Other type values change no
     * list, and only the page view is taken out.
     */
    public void removeItemAt(int pos, int type) {
        if (pos < mPagerAdapterBulletinView.getCount()) {

            //trường hợp remove GroupTicket
            if (type == 3) {
                if (mListGroupTicket != null && mListGroupTicket.size() > 0) {
                    // Example: 2 clusters and 1 invitation put the first ticket on page 3, so page
                    // 4 is ticket index 1.
                    int posGroupTicket = pos - mListClusters.size() - mListGroupInvitation.size();
                    if (posGroupTicket >= 0 && posGroupTicket < mListGroupTicket.size()) {
                        mListGroupTicket.remove(posGroupTicket);
                        if (mBaseActivity != null && mBaseActivity instanceof HomeActivity) {
                            ((HomeActivity) mBaseActivity).removeGroupTicket(posGroupTicket);
                        }
                    }
                }
            } else if (type == 4) {
                if (mListReminderGift != null && mListReminderGift.size() > 0) {
                    // Example: 1 cluster, 1 invitation and 2 tickets put the first reminder on
                    // page 4, so page 5 is reminder index 1.
                    int posReminderGift = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size();
                    if (posReminderGift >= 0 && posReminderGift < mListReminderGift.size()) {
                        mListReminderGift.remove(posReminderGift);

                        if (mBaseActivity instanceof HomeActivity)
                            ((HomeActivity) mBaseActivity).removeReminderGift(posReminderGift);
                    }
                }
            } else if (type == 5) {
                if (mListRenewAdvancePlay != null && mListRenewAdvancePlay.size() > 0) {
                    // All four earlier lists are subtracted, since renew items are the last pages.
                    int posRenewAdvancePlay = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size() - mListReminderGift.size();
                    if (posRenewAdvancePlay >= 0 && posRenewAdvancePlay < mListRenewAdvancePlay.size()) {
                        mListRenewAdvancePlay.remove(posRenewAdvancePlay);

                        if (mBaseActivity instanceof HomeActivity)
                            ((HomeActivity) mBaseActivity).removeRenewAdvancePlay(posRenewAdvancePlay);
                    }
                }
            }


            // xử lý remove item ra khỏi pagger
            mPagerAdapterBulletinView.removeViewAt(mBinding.viewPager, pos);

            // The dots are rebuilt only after both the list entry and its page view are gone, so
            // the count already reflects the removal.
            mBinding.dotIndicatorView.reset();
            mBinding.dotIndicatorView.setIndicatorNumber(mPagerAdapterBulletinView.getCount());
            if (mPagerAdapterBulletinView.getCount() > 0) {
                // When the last page was removed, focus moves back one. Example: 4 pages, remove
                // page 3, the count becomes 3 and pos 3 becomes 2.
                if (pos == mPagerAdapterBulletinView.getCount()) pos--;
                mBinding.viewPager.setCurrentItem(pos);
                // The listener is called directly so the dots and mPosFocusItem land on pos
                // whatever the pager reports itself. The card is then played in.
                mOnPagerChangeListener.onPageSelected(pos);
                mPagerAdapterBulletinView.animateFocusItem(pos);
            } else {
                // trường hợp ko còn item nào thì đóng lại
                dismissWithAnimation();
            }
        }
    }

    public void setActionClickListener(BulletinDialog.ActionClickListener mActionClickListener) {
        // Receives code 3000 on close, and 1000 or 2000 for group accept or decline when the host
        // is not a HomeActivity.
        this.mActionClickListener = mActionClickListener;
    }

    // Where the dialog was opened from, e.g. "groupDetailsInvite".
    public void setTrackingSource(String trackingSource) {
        this.mTrackingSource = trackingSource;
    }

    @Override
    public View getContentView() {
        // Không cần return gì ở đây cả
        return null;
    }

    public void setClusters(ArrayList<Cluster> clusterArrayList) {
        // Each setter keeps the caller's list itself, not a copy, so later changes to it show up
        // in getCount; null becomes an empty list. Nothing is redrawn until resetFocus rebuilds
        // the pager.
        mListClusters = (clusterArrayList != null) ? clusterArrayList : new ArrayList<>();
    }

    public void setGroupTickets(ArrayList<GroupTicket> groupTickets) {
        mListGroupTicket = (groupTickets != null) ? groupTickets : new ArrayList<>();
    }

    public void setGroupInvitations(ArrayList<Group> groups) {
        mListGroupInvitation = (groups != null) ? groups : new ArrayList<>();
    }

    public void setRenewAdvancePlays(ArrayList<RenewAdvancePlay> renewAdvancePlays) {
        mListRenewAdvancePlay = (renewAdvancePlays != null) ? renewAdvancePlays : new ArrayList<>();
    }

    public void setReminderGifts(ArrayList<ReminderGift> reminderGifts) {
        mListReminderGift = (reminderGifts != null) ? reminderGifts : new ArrayList<>();
    }

    public void showMessageDialog(String message) {
        if (mBaseActivity != null) {
            // Only logs a bulletin-board open event carrying the message; it displays nothing.
            mBaseActivity.getAnalytics().logViewBulletinBoardOpen(mBaseActivity, message);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the activity reference when the window goes away. Handlers that check
        // mBaseActivity for null then stop acting.
        mBaseActivity = null;
    }

    public interface ActionClickListener {
        /**
         * Codes used here: 1000 group accept, 2000 group decline, 3000 close.
         */
        void onActionClick(int actionCode);
    }

    @Override
    public View getContainerView() {
        // The binding root is the view the puff-out animates on dismissal.
        return mBinding.getRoot();
    }

    /**
     * Pager adapter that builds one card per page. It caches the page views in views and decodes
     * each type icon once, then shares it across pages.
     */
    class PagerAdapterBulletinView extends PagerAdapter {
        /**
         * Index in this list is meant to match the page index; instantiateItem, the focus methods
         * and onPortraitClick all look views up by page position.
         */
        private final ArrayList<View> views;
        private final LayoutInflater inflater;
        private final Context mContext;
        /**
         * Each bitmap is decoded on first use and then reused, so the size passed on that first
         * call decides its resolution for the adapter's life.
         */
        private Bitmap mBitmapGift;
        private Bitmap mBitmapGroup;
        private Bitmap mBitmapGroupTicket;
        private Bitmap mBitmapAvatar;
        private Bitmap mBitmapRenewAdvancePlay;

        private PagerAdapterBulletinView(Context context) {
            mContext = context;
            // getCount is only an initial capacity here; the list starts empty and fills as pages
            // are instantiated.
            views = new ArrayList<>(getCount());
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Trả về item animate focus
         *
         * @param pos - vị trí trong viewpager
         */
        private void resetFocusItem(int pos) {
            // No bounds check here, unlike animateFocusItem, so pos must already be inside views.
            View view = views.get(pos);
            if (view == null) return;

            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) return;
            holder.resetAnimation();

        }

        /**
         * Thiết lập animate focus
         *
         * @param pos - vị trí trong viewpager
         */
        private void animateFocusItem(int pos) {
            // Out-of-range positions, including an empty cache, are logged and ignored.
            if (pos < 0 || views.size() == 0 || pos >= views.size()) {
                ALog.debugObject(BulletinDialog.class, "animFocusItem - pos < 0");
                return;
            }

            View view = views.get(pos);
            if (view == null) return;

            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) return;

            holder.animateFocusItem(pos);

        }

        private void resetPager(ViewPager vp) {
            // Detaching the adapter first makes the pager destroy its current pages. After the
            // cache is cleared, reattaching makes every page inflate anew.
            vp.setAdapter(null);
            views.clear();
            vp.setAdapter(this);
        }

        /**
         * Picks the centre icon by card type. Types 0 and 4 share the gift icon, 1 uses the group
         * icon, 5 the renew icon, and any other value, in practice type 3, the thumbs-up ticket
         * icon.
         */
        private Bitmap getTypeBitmap(int typeShow, int size) {
            Bitmap bm;

            if (typeShow == 0 || typeShow == 4) {
                if (mBitmapGift == null) // Khởi tạo icon gift
                    mBitmapGift = decodeSampledBitmap(mContext.getResources(), R.drawable.icon_notif_gift_no_border, size, size);
                bm = mBitmapGift;
            } else if (typeShow == 1) {
                if (mBitmapGroup == null) // Khởi tạo icon group
                    mBitmapGroup = decodeSampledBitmap(mContext.getResources(), R.drawable.icon_notif_group_no_border, size, size);
                bm = mBitmapGroup;
            } else if (typeShow == 5) {
                if (mBitmapRenewAdvancePlay == null) // Khởi tạo icon renew advance play
                    mBitmapRenewAdvancePlay = decodeSampledBitmap(mContext.getResources(), R.drawable.ic_renew_advance_play_large, size, size);
                bm = mBitmapRenewAdvancePlay;
            } else { // is TYPE_ITEM_GIFT_GROUP
                if (mBitmapGroupTicket == null) // Khởi tạo icon group ticket
                    mBitmapGroupTicket = decodeSampledBitmap(mContext.getResources(), R.drawable.ic_notify_thumbsup_blue_no_border, size, size);
                bm = mBitmapGroupTicket;
            }

            return bm;
        }

        private Bitmap getDefaultAvatarBitmap(int size) {
            if (mBitmapAvatar == null) {
                // Placeholder passed to AvatarLoader while group, owner and ticket avatars load.
                mBitmapAvatar = decodeSampledBitmap(mContext.getResources(), R.drawable.group_default_square, size, size);
            }

            return mBitmapAvatar;
        }

        /**
         * add view into viewpager
         *
         * @param child - view cần add
         * @return index of view
         */
        public int addView(View child) {
            // Appends at the end of views. The index matches the page only when pages are created
            // in ascending order.
            return addViewAt(child, views.size());
        }

        /**
         * add view into viewpager
         *
         * @param child      - view cần add
         * @param viewLayout - index của view trong array
         * @return index of view
         */
        public int addViewAt(View child, int viewLayout) {
            // Inserting shifts every later cached view up by one index.
            views.add(viewLayout, child);
            return viewLayout;
        }

        /**
         * Remove view at position
         *
         * @param vp      - viewpager
         * @param viewPos - view position
         * @return index of removed view
         */
        public int removeViewAt(ViewPager vp, int viewPos) {
            // Cached views after viewPos shift down one index. Reattaching the adapter makes the
            // pager rebuild pages, and instantiateItem rebinds each reused view to its new
            // position and type.
            vp.setAdapter(null);
            views.remove(viewPos);
            vp.setAdapter(this);
            return viewPos;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Total pages across all five lists; every list must be non-null.
            return mListGroupInvitation.size() + mListClusters.size() + mListGroupTicket.size() + mListReminderGift.size() + mListRenewAdvancePlay.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // A view no longer in the cache reports POSITION_NONE, which makes the pager destroy
            // that page. Otherwise the view's cache index is its position.
            int indexView = views.indexOf(object);
            return indexView == -1 ? POSITION_NONE : indexView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the cached view for this page when one exists; otherwise a new view is
            // inflated and cached.
            View view = (position >= 0 && position < views.size()) ? views.get(position) : null;
            ViewHolder holder;

            //region init view
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_bulletin, container, false);

                holder.btAction = view.findViewById(R.id.bt_action);
                holder.btActionSecond = view.findViewById(R.id.bt_action_second);

                holder.textTitle = view.findViewById(R.id.text_title);
                holder.textInfo = view.findViewById(R.id.text_info);
                holder.tvGroupName = view.findViewById(R.id.tvGroupName);
                holder.tvGroupMessage = view.findViewById(R.id.tvGroupMessage);
                // Lets long group messages scroll inside their own TextView rather than growing
                // the card.
                holder.tvGroupMessage.setMovementMethod(new ScrollingMovementMethod());
                holder.tvNoThanks = view.findViewById(R.id.tvNoThanks);

                holder.portraitViewAvatarCenterDefault = view.findViewById(R.id.avatar_center);
                holder.portraitViewAvatarCenterNew = view.findViewById(R.id.avatar_center_new);

                holder.portraitViewAvatarUser = view.findViewById(R.id.avatar_right);
                holder.iconGiftSmall = view.findViewById(R.id.icon_gift_small);
                holder.portraitViewAvatarOwnGroup = view.findViewById(R.id.avatar_left);

                holder.tvYouGotAGift = view.findViewById(R.id.tvYouGotAGift);
                holder.imageIconTitle = view.findViewById(R.id.img_icon_top);
                holder.layTitleTop = view.findViewById(R.id.lay_title_top);

                // Tapping the centre avatar of a side page moves focus to it.
                holder.portraitViewAvatarCenterDefault.setOnClickListener(v -> onPortraitClick(holder, v));

                // Storing the holder as the tag lets the focus, reset and click code recover it
                // from a cached view.
                view.setTag(holder);
                addView(view);

                // sử dụng themechange tại đây
                ThemeProvider.INSTANCE.applyScreenNameRecursively("popup_screen", (ViewGroup) view);

            } else holder = (ViewHolder) view.getTag();

            //endregion
            holder.position = position;
            // Type and position are reassigned on every bind because cached views move between
            // pages after a removal.
            holder.typeShow = getItemType(position);

            // thiết lập ảnh mặc định theo loại item
            holder.portraitViewAvatarCenterDefault.post(() -> setCenterBitmap(holder, position));


            // thiết lập view , các nút
            holder.resetVisibility();
            // Visibility, text sizes and button heights are reset before each bind, so a reused
            // view never shows the previous card's state.
            holder.applyTextSizes();
            holder.applySizes();
            // The page position stored in the tag is what mOnClickListener reads to find the card
            // and its type.
            holder.btAction.setTag(position);
            holder.btAction.setOnClickListener(mOnClickListener);

            holder.btActionSecond.setTag(position);
            holder.btActionSecond.setOnClickListener(mOnClickListener);

            holder.tvNoThanks.setTag(position);
            holder.tvNoThanks.setOnClickListener(mOnClickListener);

            // Only the first page plays in automatically, since no scroll-idle event arrives when
            // the dialog opens. The call is posted so the view is laid out first.
            if (position == 0 && mPosFocusItem == 0) {
                holder.portraitViewAvatarCenterDefault.post(() -> animateFocusIfNeeded(position));
            }

            // The view returned here is the object key used by isViewFromObject and destroyItem.
            container.addView(view);
            return view;
        }

        private void setCenterBitmap(ViewHolder holder, int position) {
            // Runs from a post, so the centre view has a measured width that becomes the decode
            // size; an unmeasured 0 width leads to heavy downsampling in calculateInSampleSize.
            Bitmap bitmap = getTypeBitmap(getItemType(position), holder.portraitViewAvatarCenterDefault.getWidth());
            holder.portraitViewAvatarCenterDefault.setImageBitmap(bitmap);
        }

        private void animateFocusIfNeeded(int position) {
            // Focus is checked again at run time, because the user may have swiped away before the
            // posted call ran. It is only posted for page 0.
            if (mPosFocusItem == position) {
                animateFocusItem(0);
            }
        }

        private void onPortraitClick(final ViewHolder holder, View v) {
            // Tapping the focused card does nothing. For any other page, the focused card plays
            // out and the pager scrolls smoothly to the tapped page, whose play-in then comes from
            // the scroll-idle callback.
            if (mPosFocusItem != holder.position) {
                View view = views.get(mPosFocusItem);
                if (view != null) {
                    ViewHolder h = (ViewHolder) view.getTag();
                    h.resetAnimation();
                }
                mBinding.viewPager.setCurrentItem(holder.position, true);
            }
        }

        /**
         * Maps a page index to a card type by cumulative list sizes; the value 2 is never
         * returned. Example: 2 clusters, 1 invitation, 3 tickets, 1 reminder and 1 renew give
         * pages 0-1 type 0, page 2 type 1, pages 3-5 type 3, page 6 type 4, and page 7 and beyond
         * type 5.
         */
        private int getItemType(int pos) {

            int levelItem;

            if (pos < mListClusters.size()) levelItem = 0;
            else if (pos < (mListClusters.size() + mListGroupInvitation.size())) {
                levelItem = 1;
            } else if (pos < (mListClusters.size() + mListGroupInvitation.size() + mListGroupTicket.size())) {
                levelItem = 3;
            } else if (pos < (mListClusters.size() + mListGroupInvitation.size() + mListGroupTicket.size() + mListReminderGift.size())) {
                levelItem = 4;
            }
            else {
                levelItem = 5;
            }

            return levelItem;
        }

        @Override
        public void notifyDataSetChanged() {
            // The cache is cleared and the adapter reattached before the base notification, so
            // getItemPosition finds no cached views and every page is rebuilt. The dots are then
            // recounted.
            resetPager(mBinding.viewPager);
            super.notifyDataSetChanged();
            mBinding.dotIndicatorView.reset();
            mBinding.dotIndicatorView.setIndicatorNumber(getCount());
        }

        /**
         * Holds one card's views plus its animation state. schedule...In and schedule...Out
         * requests go through stateAnim so that in and out animations never overlap on the same
         * card.
         */
        class ViewHolder {
            int position;
            /**
             * 0 initial, 50 play-in pending or running, 1 shown, -50 play-out running, -1 hidden,
             * 99 play-in wanted while play-out runs, -99 play-out wanted while play-in is pending
             * or running.
             */
            int stateAnim = 0;
            MidoButton btAction;
            MidoButton btActionSecond;
            TextView textTitle;
            TextView textInfo;
            TextView tvGroupName;
            TextView tvGroupMessage;
            TextView tvNoThanks;
            PortraitView portraitViewAvatarCenterDefault;
            PortraitView portraitViewAvatarCenterNew;
            ImageView portraitViewAvatarUser;
            View iconGiftSmall;
            PortraitView portraitViewAvatarOwnGroup;
            TextView tvYouGotAGift;
            ImageView imageIconTitle;
            LinearLayout layTitleTop;
            int typeShow;

            private ViewHolder() {
            }

            /**
             * When the play-in ends, a normal or re-requested play-in becomes shown (1). A
             * play-out asked for meanwhile (-99) starts now.
             */
            private void onClusterInEnd(Animation animation) {
                if (stateAnim == 50 || stateAnim == 99) stateAnim = 1;
                else if (stateAnim == -99) {
                    scheduleClusterOut();
                }
            }

            /**
             * pos is an index within the cluster list. The card fills itself from the first
             * ticket's gift and plays in the gift view set.
             */
            private void animateClusterIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (pos < 0 || pos >= mListClusters.size()) {
                    return;
                }

                Cluster cluster = mListClusters.get(pos);
                Gift gift = cluster.getFirstTicket().gift;
                // Without a gift, only the title and message are shown and no animation starts.
                if (gift == null) {
                    textTitle.setVisibility(View.VISIBLE);
                    tvGroupMessage.setVisibility(View.VISIBLE);
                    return;
                }

                String avatarLetter = gift.getAbbreviationSenderNameLetters();
                String avatarUrl = gift.senderThumbnail;

                // Reset visibility
                textTitle.setVisibility(View.INVISIBLE);
                // Thiết lập tiêu đề
                int textTitleNo = (cluster.getTicketCount() > 1) ? R.string.bulletin_dialog_tickets : R.string.bulletin_dialog_ticket;
                // The plural string is used above one ticket. Example: a count of 3 fills the
                // tickets string with 3; a count of 1 uses the singular string.
                textInfo.setText(mContext.getString(textTitleNo, cluster.getTicketCount()));
                // Thiết lập tên group
                tvGroupName.setText(gift.senderFirstName);

                portraitViewAvatarUser.setBackgroundResource(R.drawable.ic_buy_for_gift);

                // Thiết lập nút accept
                btAction.setText(R.string.bulletin_dialog_accept_gift);

                // load hình đại diện cho những ai có url
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // A sender with a thumbnail URL gets the image loaded asynchronously into the
                    // new centre avatar. Without a URL, the avatar shows the sender's abbreviation
                    // letters instead.
                    MidoImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadListener2() {
                        @Override
                        public void onLoadStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadComplete(String avatarUrl, View view, Bitmap loadedImage) {
                            portraitViewAvatarCenterNew.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadCancelled(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadFailed(String avatarUrl, View view, Throwable t) {

                        }
                    });
                } else
                    portraitViewAvatarCenterNew.setAvatar(avatarLetter, false, null);

                // Flips the placeholder avatar over to the content avatar. The out animations flip
                // it back.
                new FlipHorizontalToAnimation(portraitViewAvatarCenterDefault)
                        .setFlipToView(portraitViewAvatarCenterNew)
                        .setDuration(300L)
                        .animate();
                new ScaleInAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleInAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleInAnimation(textTitle).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleInAnimation(tvYouGotAGift).setDuration(300L).animate();
                new ScaleInAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleInAnimation(btAction).setDuration(300L).animate();
                // All animations last 300 ms, so only the last one carries the end listener that
                // moves stateAnim on.
                new ScaleInAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onClusterInEnd)
                        .animate();
            }

            /**
             * A play-out requested during play-in goes through resetAnimation, which routes by
             * typeShow.
             */
            private void onGroupInEnd(Animation animation) {
                if (stateAnim == 50 || stateAnim == 99) stateAnim = 1;
                else if (stateAnim == -99) {
                    resetAnimation();
                }
            }

            /**
             * pos is an index within the invitation list, already offset by animateFocusItem.
             */
            private void animateGroupIn(final int pos) {
                // xác nhận lại thg focus item đang ở item đó, hoặc truyền vào pos của item khác
                if (mPosFocusItem != position) return;
                if (pos >= mListGroupInvitation.size()) return;

                Group group = mListGroupInvitation.get(pos);
                GroupMember member;
                // The inviter is shown when known; an owner has no inviterId, so monarch is used
                // instead.
                if (group.me != null && group.me.inviterId != null) {
                    member = group.getMemberByUserId(group.me.inviterId);
                } else {
                    //khi member là owner thì không có inviterId
                    member = group.monarch;
                }

                // Thiết lập lại title
                textTitle.setText(R.string.bulletin_board_item_title);

                if (member != null) {
                    textInfo.setText(mContext.getString(R.string.bulletin_dialog_from, member.firstName));
                }

                // Thiết lập tên group
                tvGroupName.setText(mContext.getString(R.string.bulletin_board_group_name, group.getGroupName()));
                // Thiết lập lại message
                if (group.me != null) {
                    // A null message shows as empty text rather than the previous card's message.
                    tvGroupMessage.setText(group.me.message == null ? "" : group.me.message);
                }

                portraitViewAvatarUser.setImageResource(R.drawable.ic_buy_for_group);

                // thiết lập ảnh đại diện
                AvatarLoader.loadAvatar(
                        group.getUrlImage(),
                        "",
                        getDefaultAvatarBitmap(portraitViewAvatarCenterNew.getWidth()),
                        portraitViewAvatarCenterNew);

                // The left avatar shows the group owner, with the inviter's name used for the
                // letters when the owner has no name.
                String memberAvatar = (group.monarch != null) ? group.monarch.urlAvatar : "";
                String memberName = "";
                if (group.monarch != null) {
                    memberName = group.monarch.getNameAvatar();
                }
                if (TextUtils.isEmpty(memberName) && member != null)
                    memberName = member.getNameAvatar();

                AvatarLoader.loadAvatar(
                        memberAvatar,
                        memberName,
                        getDefaultAvatarBitmap(portraitViewAvatarCenterNew.getWidth()),
                        portraitViewAvatarOwnGroup);

                new FlipHorizontalToAnimation(portraitViewAvatarCenterDefault)
                        .setFlipToView(portraitViewAvatarCenterNew)
                        .setDuration(300L)
                        .animate();
                new ScaleInAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleInAnimation(portraitViewAvatarOwnGroup).setDuration(300L).animate();
                new ScaleInAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleInAnimation(textTitle).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleInAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleInAnimation(btAction).setDuration(300L).animate();
                new ScaleInAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onGroupInEnd)
                        .animate();
            }

            /**
             * Same completion rules as onGroupInEnd, for group ticket cards.
             */
            private void onGroupTicketInEnd(Animation animation) {
                if (stateAnim == 50 || stateAnim == 99) stateAnim = 1;
                else if (stateAnim == -99) {
                    resetAnimation();
                }
            }

            /**
             * pos is an index within the group ticket list. Every text on the card is formatted
             * with the buyer's first name; the message also takes the ticket count and group name.
             */
            private void animateGroupTicketIn(int pos) {
                // xác nhận lại thg focus item đang ở item đó, hoặc truyền vào pos của item khác
                if (mPosFocusItem != position) return;
                if (pos < 0 || pos >= mListGroupTicket.size()) return;

                GroupTicket groupTicket = mListGroupTicket.get(pos);
                String bulletinItemTitle = getContext().getString(R.string.bulletin_dialog_helps_our_group);
                String bulletinItemInfo = getContext().getString(R.string.bulletin_dialog_increases_our_chances_to_win);
                String bulletinItemMessage = getContext().getString(R.string.bulletin_dialog_thank_group_ticket_content);
                String bulletinItemBtnAccept = getContext().getString(R.string.bulletin_dialog_thank_member);

                // thiết lập nội dung tiêu đề group
                textTitle.setText(String.format(bulletinItemTitle, groupTicket.firstNameUserId));

                // thiết lập nội dung info
                textInfo.setText(String.format(bulletinItemInfo, groupTicket.firstNameUserId));

                // thiết lập nội dung message
                tvGroupMessage.setText(String.format(bulletinItemMessage, groupTicket.firstNameUserId, groupTicket.ticketsPurchased, groupTicket.groupName));

                // thiết lập nội dung nút actionbutton
                btAction.setText(String.format(bulletinItemBtnAccept, groupTicket.firstNameUserId));
                // thiết lập nút No, thanks
                tvNoThanks.setText(BulletinDialog.this.getContext().getString(R.string.bulletin_dialog_not_now));
                // The centre shows the group image; the left avatar shows the buyer, with their
                // initials as fallback.
                AvatarLoader.loadAvatar(
                        groupTicket.groupImageUrl,
                        "",
                        getDefaultAvatarBitmap(portraitViewAvatarCenterNew.getWidth()),
                        portraitViewAvatarCenterNew);

                AvatarLoader.loadAvatar(
                        groupTicket.avatarUserId,
                        groupTicket.getInitials(),
                        getDefaultAvatarBitmap(portraitViewAvatarCenterNew.getWidth()),
                        portraitViewAvatarOwnGroup);

                new FlipHorizontalToAnimation(portraitViewAvatarCenterDefault)
                        .setFlipToView(portraitViewAvatarCenterNew)
                        .setDuration(300L)
                        .animate();
                new ScaleInAnimation(portraitViewAvatarOwnGroup).setDuration(300L).animate();
                new ScaleInAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleInAnimation(textTitle).setDuration(300L).animate();
                new ScaleInAnimation(imageIconTitle).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleInAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleInAnimation(btAction).setDuration(300L).animate();
                new ScaleInAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onGroupTicketInEnd)
                        .animate();
            }

            /**
             * A play-out requested during play-in starts once the reminder play-in ends.
             */
            private void onReminderInEnd(Animation animation) {
                if (stateAnim == 50 || stateAnim == 99) stateAnim = 1;
                else if (stateAnim == -99) {
                    scheduleReminderOut();
                }
            }

            /**
             * pos is an index within the reminder list. An empty first name becomes a placeholder
             * string. An empty full name becomes upper-case initials built from the first and last
             * names.
             */
            private void animateReminderIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (pos < 0 || pos >= mListReminderGift.size()) return;

                ReminderGift reminderGift = mListReminderGift.get(pos);
                String entryFullName = reminderGift.getRecipientName();
                String recipientFirstName = reminderGift.recipientFirstName;

                if (TextUtils.isEmpty(recipientFirstName))
                    recipientFirstName = mContext.getString(R.string.bulletin_dialog_name_empty);

                if (TextUtils.isEmpty(entryFullName))
                    entryFullName = StringUtils.getCombinedInitials(recipientFirstName, reminderGift.recipientLastName).toUpperCase();

                textTitle.setText(R.string.bulletin_dialog_reminder_title);

                // thiết lập ảnh đại diện
                portraitViewAvatarCenterNew.setAvatar(entryFullName, false, null);

                // Reminder cards show both action buttons; btActionSecond plays in only for this
                // type.
                portraitViewAvatarUser.setBackgroundResource(R.drawable.ic_buy_for_gift);
                String gotAGiftText = mContext.getString(R.string.bulletin_dialog_reminder_subtitle);
                textInfo.setText(String.format(gotAGiftText, recipientFirstName));
                tvGroupName.setText(R.string.bulletin_dialog_reminder_gift_sub_subtitle);
                String messageContent = mContext.getString(R.string.bulletin_dialog_reminder_message);
                tvGroupMessage.setText(String.format(messageContent, recipientFirstName));
                // thiết lập nút accept
                btAction.setText(R.string.bulletin_dialog_reminder_send_reminder);

                new FlipHorizontalToAnimation(portraitViewAvatarCenterDefault)
                        .setFlipToView(portraitViewAvatarCenterNew)
                        .setDuration(300L)
                        .animate();
                new ScaleInAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleInAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleInAnimation(textTitle).setDuration(300L).animate();
                new ScaleInAnimation(textInfo).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleInAnimation(btAction).setDuration(300L).animate();
                new ScaleInAnimation(btActionSecond).setDuration(300L).animate();
                new ScaleInAnimation(tvNoThanks)
                        .setDuration(300L)
                        .setListener(this::onReminderInEnd)
                        .animate();
            }

            private void onRenewInEnd(Animation animation) {
                if (stateAnim == 50 || stateAnim == 99) stateAnim = 1;
                else if (stateAnim == -99) {
                    scheduleReminderOut();
                }
            }

            /**
             * pos is an index within the renew list. The card shows the logged-in user's own
             * avatar, so it returns without animating when there is no login response.
             */
            private void animateRenewIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (pos < 0 || pos >= mListRenewAdvancePlay.size()) return;

                if (AndroidApp.getLoginResponse() == null)
                    return;

                final String avatarName = AndroidApp.getLoginResponse().getAvatarName();
                final String avatarUrl = AndroidApp.getLoginResponse().getProfileUrl();

                // load hình đại diện cho những ai có url
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // Cancelled or failed loads fall back to the avatar name letters, so the
                    // centre never stays blank.
                    MidoImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadListener2() {
                        @Override
                        public void onLoadStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadComplete(String avatarUrl, View view, Bitmap loadedImage) {
                            portraitViewAvatarCenterNew.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadCancelled(String imageUri, View view) {
                            portraitViewAvatarCenterNew.setAvatar(avatarName, false, null);
                        }

                        @Override
                        public void onLoadFailed(String avatarUrl, View view, Throwable t) {
                            portraitViewAvatarCenterNew.setAvatar(avatarName, false, null);
                        }
                    });
                } else
                    portraitViewAvatarCenterNew.setAvatar(avatarName, false, null);

                textTitle.setText(R.string.bulletin_dialog_renew_advance_play_title);
                // Only renew cards switch the title to bold.
                textTitle.setTypeface(Typeface.DEFAULT_BOLD);

                portraitViewAvatarUser.setBackgroundResource(R.drawable.ic_renew_advance_play);

                textInfo.setText(R.string.bulletin_dialog_renew_advance_play_subtitle);
                tvGroupName.setText(R.string.bulletin_dialog_renew_advance_play_sub_subtitle);
                tvGroupMessage.setText(R.string.bulletin_dialog_renew_advance_play_message);

                // thiết lập nút yes please
                btAction.setText(R.string.bulletin_dialog_renew_advance_play_yes_please);

                // thiết lập nút no thanks
                tvNoThanks.setText(R.string.bulletin_dialog_renew_advance_play_no_thanks);

                new FlipHorizontalToAnimation(portraitViewAvatarCenterDefault)
                        .setFlipToView(portraitViewAvatarCenterNew)
                        .setDuration(300L)
                        .animate();
                new ScaleInAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleInAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleInAnimation(textTitle).setDuration(300L).animate();
                new ScaleInAnimation(textInfo).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleInAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleInAnimation(btAction).setDuration(300L).animate();
                new ScaleInAnimation(tvNoThanks)
                        .setDuration(300L)
                        .setListener(this::onRenewInEnd)
                        .animate();
            }

            /**
             * After play-out, a normal or repeated out becomes hidden (-1). A play-in requested
             * meanwhile (99) is started again for this page.
             */
            private void onClusterOutEnd(Animation animation) {
                if (stateAnim == -50 || stateAnim == -99) stateAnim = -1;
                else if (stateAnim == 99) {
                    animateFocusItem(position);
                }
            }

            private void animateClusterOut() {
                // Marks the play-out as running here as well as in scheduleClusterOut.
                stateAnim = -50;

                new FlipHorizontalToAnimation(portraitViewAvatarCenterNew).setFlipToView(portraitViewAvatarCenterDefault).setDirection(-2).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleOutAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleOutAnimation(textTitle).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleOutAnimation(tvYouGotAGift).setDuration(300L).animate();
                new ScaleOutAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleOutAnimation(btAction).setDuration(300L).animate();
                new ScaleOutAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onClusterOutEnd)
                        .animate();
            }

            private void onGroupOutEnd(Animation animation) {
                if (stateAnim == -50 || stateAnim == -99) stateAnim = -1;
                else if (stateAnim == 99) {
                    animateFocusItem(position);
                }
            }

            private void animateGroupOut() {
                // Plays the group card out in reverse, flipping back to the placeholder avatar and
                // shrinking the owner avatar too.
                new FlipHorizontalToAnimation(portraitViewAvatarCenterNew).setFlipToView(portraitViewAvatarCenterDefault).setDirection(-2).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarOwnGroup).setDuration(300L).animate();
                new ScaleOutAnimation(btAction).setDuration(300L).animate();
                new ScaleOutAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleOutAnimation(textTitle).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleOutAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleOutAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onGroupOutEnd)
                        .animate();
            }

            private void onGroupTicketOutEnd(Animation animation) {
                if (stateAnim == -50 || stateAnim == -99) stateAnim = -1;
                else if (stateAnim == 99) {
                    animateFocusItem(position);
                }
            }

            private void animateGroupTicketOut() {
                // Mirrors animateGroupTicketIn, shrinking the title icon and owner avatar as well.
                new FlipHorizontalToAnimation(portraitViewAvatarCenterNew).setFlipToView(portraitViewAvatarCenterDefault).setDirection(-2).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarOwnGroup).setDuration(300L).animate();
                new ScaleOutAnimation(btAction).setDuration(300L).animate();
                new ScaleOutAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleOutAnimation(textTitle).setDuration(300L).animate();
                new ScaleOutAnimation(imageIconTitle).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleOutAnimation(tvNoThanks).setDuration(300L).animate();
                new ScaleOutAnimation(textInfo)
                        .setDuration(300L)
                        .setListener(this::onGroupTicketOutEnd)
                        .animate();
            }

            private void onReminderOutEnd(Animation animation) {
                if (stateAnim == -50 || stateAnim == -99) stateAnim = -1;
                else if (stateAnim == 99) {
                    animateFocusItem(position);
                }
            }

            private void animateReminderOut() {
                // Mirrors animateReminderIn, including the second action button.
                new FlipHorizontalToAnimation(portraitViewAvatarCenterNew).setFlipToView(portraitViewAvatarCenterDefault).setDirection(-2).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleOutAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleOutAnimation(textTitle).setDuration(300L).animate();
                new ScaleOutAnimation(textInfo).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleOutAnimation(btAction).setDuration(300L).animate();
                new ScaleOutAnimation(btActionSecond).setDuration(300L).animate();
                new ScaleOutAnimation(tvNoThanks)
                        .setDuration(300L)
                        .setListener(this::onReminderOutEnd)
                        .animate();
            }

            private void onRenewOutEnd(Animation animation) {
                if (stateAnim == -50 || stateAnim == -99) stateAnim = -1;
                else if (stateAnim == 99) {
                    animateFocusItem(position);
                }
            }

            private void animateRenewOut() {
                // Mirrors animateRenewIn; the end listener sits on tvNoThanks.
                new FlipHorizontalToAnimation(portraitViewAvatarCenterNew).setFlipToView(portraitViewAvatarCenterDefault).setDirection(-2).setDuration(300L).animate();
                new ScaleOutAnimation(portraitViewAvatarUser).setDuration(300L).animate();
                new ScaleOutAnimation(layTitleTop).setDuration(300L).animate();
                new ScaleOutAnimation(textTitle).setDuration(300L).animate();
                new ScaleOutAnimation(textInfo).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupName).setDuration(300L).animate();
                new ScaleOutAnimation(tvGroupMessage).setDuration(300L).animate();
                new ScaleOutAnimation(btAction).setDuration(300L).animate();

                new ScaleOutAnimation(tvNoThanks)
                        .setDuration(300L)
                        .setListener(this::onRenewOutEnd)
                        .animate();
            }

            /**
             * While a play-out runs, the request is stored as 99 and replayed by the out-end
             * listener. Otherwise play-in is marked pending and starts 500 ms later, posted on
             * btAction so it runs on the UI thread once the swipe has settled.
             */
            private void scheduleClusterIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (stateAnim == 50 || stateAnim == 1) return; //nghĩa là đang chạy hoác đã chạy rồi thì ko có vô nữa
                if (stateAnim == -50) // nghĩa là đang chạy, vậy thì yêu cầu đang out thì cho in
                    stateAnim = 99;
                else {
                    stateAnim = 50;
                    btAction.postDelayed(() -> animateClusterIn(pos), 500);
                }
            }

            private void scheduleGroupIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (stateAnim == 50 || stateAnim == 1) return; //nghĩa là đang chạy hoác đã chạy rồi thì ko có vô nữa
                if (stateAnim == -50) // nghĩa là đang chạy, vậy thì yêu cầu đang out thì cho in
                    stateAnim = 99;
                else {
                    stateAnim = 50;
                    btAction.postDelayed(() -> animateGroupIn(pos), 500);
                }
            }

            private void scheduleGroupTicketIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (stateAnim == 50 || stateAnim == 1) return; //nghĩa là đang chạy hoác đã chạy rồi thì ko có vô nữa
                if (stateAnim == -50) // nghĩa là đang chạy, vậy thì yêu cầu đang out thì cho in
                    stateAnim = 99;
                else {
                    stateAnim = 50;
                    btAction.postDelayed(() -> animateGroupTicketIn(pos), 500);
                }
            }

            private void scheduleReminderIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (stateAnim == 50 || stateAnim == 1) return; //nghĩa là đang chạy hoác đã chạy rồi thì ko có vô nữa
                if (stateAnim == -50) // nghĩa là đang chạy, vậy thì yêu cầu đang out thì cho in
                    stateAnim = 99;
                else {
                    stateAnim = 50;
                    btAction.postDelayed(() -> animateReminderIn(pos), 500);
                }
            }

            private void scheduleRenewIn(final int pos) {
                if (mPosFocusItem != position) return;
                if (stateAnim == 50 || stateAnim == 1) return; //nghĩa là đang chạy hoác đã chạy rồi thì ko có vô nữa
                if (stateAnim == -50) // nghĩa là đang chạy, vậy thì yêu cầu đang out thì cho in
                    stateAnim = 99;
                else {
                    stateAnim = 50;
                    btAction.postDelayed(() -> animateRenewIn(pos), 500);
                }
            }

            /**
             * During a pending or running play-in, the request is stored as -99 and the in-end
             * listener starts the play-out. Otherwise the play-out is posted without delay.
             */
            private void scheduleClusterOut() {
                if (stateAnim == -50) return; // đang out rồi
                if (stateAnim == 50) { // đang in thì đánh dấu để out khi in xong
                    stateAnim = -99;
                    return;
                }
                stateAnim = -50;
                btAction.post(this::animateClusterOut);
            }

            private void scheduleGroupOut() {
                if (stateAnim == -50) return;
                if (stateAnim == 50) {
                    stateAnim = -99;
                    return;
                }
                stateAnim = -50;
                btAction.post(this::animateGroupOut);
            }

            private void scheduleGroupTicketOut() {
                if (stateAnim == -50) return;
                if (stateAnim == 50) {
                    stateAnim = -99;
                    return;
                }
                stateAnim = -50;
                btAction.post(this::animateGroupTicketOut);
            }

            private void scheduleReminderOut() {
                if (stateAnim == -50) return;
                if (stateAnim == 50) {
                    stateAnim = -99;
                    return;
                }
                stateAnim = -50;
                btAction.post(this::animateReminderOut);
            }

            private void scheduleRenewOut() {
                if (stateAnim == -50) return;
                if (stateAnim == 50) {
                    stateAnim = -99;
                    return;
                }
                stateAnim = -50;
                btAction.post(this::animateRenewOut);
            }

            /**
             * Plays the card out by its current type; unknown types do nothing.
             */
            private void resetAnimation() {
                switch (typeShow) {
                    case 0: {
                        scheduleClusterOut();
                        break;
                    }

                    case 1: {
                        scheduleGroupOut();
                        break;
                    }

                    case 3: {
                        scheduleGroupTicketOut();
                        break;
                    }

                    case 4: {
                        scheduleReminderOut();
                        break;
                    }

                    case 5: {
                        scheduleRenewOut();
                        break;
                    }
                }
            }

            /**
             * pos is a page index. Each case subtracts the sizes of the earlier lists to get the
             * index within its own list. Example: 2 clusters and 1 invitation turn page 4 of a
             * ticket card into ticket index 1. Results outside the list are logged and ignored.
             */
            private void animateFocusItem(int pos) {
                switch (typeShow) {
                    case 0: {
                        if (pos >= 0 && pos < mListClusters.size()) {
                            // Cluster cards hide the message before play-in; animateClusterIn
                            // shows it only when the gift is missing.
                            tvGroupMessage.setVisibility(View.INVISIBLE);
                            scheduleClusterIn(pos);
                        } else
                            ALog.debugObject(BulletinDialog.class, "animFocusItem - pos > mListClusters.size()");
                        break;
                    }

                    case 1: { // group invitation
                        pos = pos - mListClusters.size();
                        if (pos >= 0 && pos < mListGroupInvitation.size()) {
                            scheduleGroupIn(pos);
                        } else
                            ALog.debugObject(BulletinDialog.class, "animFocusItem - pos > mListGroups.size()");
                        break;
                    }

                    case 3: {
                        pos = pos - mListClusters.size() - mListGroupInvitation.size();
                        if (pos >= 0 && pos < mListGroupTicket.size()) {
                            scheduleGroupTicketIn(pos);
                        } else
                            ALog.debugObject(BulletinDialog.class, "animFocusItem - pos > mListGroupTickets.size()");
                        break;
                    }

                    case 4: {
                        pos = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size();
                        if (pos >= 0 && pos < mListReminderGift.size()) {
                            scheduleReminderIn(pos);
                        } else
                            ALog.debugObject(BulletinDialog.class, "animFocusItem - pos > mListResendGift.size()");
                        break;
                    }

                    case 5: {
                        pos = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size() - mListReminderGift.size();
                        if (pos >= 0 && pos < mListRenewAdvancePlay.size()) {
                            scheduleRenewIn(pos);
                        } else
                            ALog.debugObject(BulletinDialog.class, "animFocusItem - pos > mListRenewAdvancePlay.size()");
                        break;
                    }

                }
            }

            /**
             * Every card starts with only the placeholder avatar visible. INVISIBLE views keep
             * their space so scale-in animations run in place, while GONE views take no space.
             */
            private void resetVisibility() {
                // default visible
                portraitViewAvatarCenterDefault.setVisibility(View.VISIBLE);

                // default invisible everything
                portraitViewAvatarCenterNew.setVisibility(View.INVISIBLE);
                portraitViewAvatarUser.setVisibility(View.INVISIBLE);
                portraitViewAvatarOwnGroup.setVisibility(View.INVISIBLE);
                btAction.setVisibility(View.INVISIBLE);
                textTitle.setVisibility(View.INVISIBLE);
                iconGiftSmall.setVisibility(View.INVISIBLE);
                textInfo.setVisibility(View.INVISIBLE);
                tvGroupName.setVisibility(View.INVISIBLE);
                tvGroupMessage.setVisibility(View.INVISIBLE);
                tvYouGotAGift.setVisibility(View.GONE);
                tvNoThanks.setVisibility(View.INVISIBLE);
                imageIconTitle.setVisibility(View.GONE);
                layTitleTop.setVisibility(View.INVISIBLE);

                // Reminder cards keep the second button's space for its later scale-in; every
                // other type removes it from the layout.
                if (typeShow == 4) {
                    btActionSecond.setVisibility(View.INVISIBLE);
                } else
                    btActionSecond.setVisibility(View.GONE);


            }

            private void applyTextSizes() {
                // Sizes are in sp; reminder cards use smaller text to fit the extra button.
                if (typeShow == 4) {
                    tvGroupName.setTextSize(10f);
                    tvGroupMessage.setTextSize(10f);
                } else {
                    tvGroupName.setTextSize(14f);
                    tvGroupMessage.setTextSize(12f);
                }
            }

            private void applySizes() {
                int sizeDp;
                if (typeShow == 4) {
                    sizeDp = 44;
                } else {
                    sizeDp = 48;
                }

                // Converts dp to pixels and truncates. Example: at density 3.0, 48 dp is 144 px
                // and 44 dp is 132 px.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, mContext.getResources().getDisplayMetrics());
                btAction.getLayoutParams().height = size;
                btActionSecond.getLayoutParams().height = size;
            }
        }

        private void logTrackEvent(int accept, String action) {
            // 0 means accept and 1 means decline; nothing is logged once the activity reference is
            // cleared.
            if (mBaseActivity != null) {

                mBaseActivity
                        .getAnalytics()
                        .logViewBulletinBoardCta(mBaseActivity, accept, action);
            }
        }

        /**
         * A single renew item is used whatever pos is. When pos falls in the renew range, pos
         * minus the four earlier list sizes is the index.
         */
        private void handleRenewAdvanceAction(int pos, boolean accept) {
            int posItem = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size() - mListReminderGift.size();
            RenewAdvancePlay item;

            if (mListRenewAdvancePlay.size() == 1){
                item = mListRenewAdvancePlay.get(0);
            }
            else if (posItem < 0) {
                item = mListRenewAdvancePlay.get(Math.abs(posItem) - 1);
            } else {
                item = mListRenewAdvancePlay.get(posItem);
            }

            logTrackEvent(accept ? 0 : 1, "TYPE_ITEM_RENEW_ADVANCE_PLAY");

            if (mBaseActivity instanceof HomeActivity) {
                if (accept && item != null)
                    ((HomeActivity) mBaseActivity).onRenewAdvancePlay(item);
                // With a HomeActivity host the card is removed both on accept and on decline,
                // after onRenewAdvancePlay runs for an accept.
                removeItemAt(pos, 5);
            }
        }

        private void handleReminderGiftAction(int pos, boolean accept, boolean isSecondAction) {

            // A single reminder is used whatever pos is. When pos falls in the reminder range, pos
            // minus the three earlier list sizes is the index. Example: 1 cluster, 1 invitation
            // and 2 tickets make page 5 reminder index 1.
            int posItem = pos - mListClusters.size() - mListGroupInvitation.size() - mListGroupTicket.size();
            ReminderGift item;

            if (mListReminderGift.size() == 1){
                item = mListReminderGift.get(0);
            }
            else if (posItem < 0) {
                item = mListReminderGift.get(Math.abs(posItem) - 1);
            } else {
                item = mListReminderGift.get(posItem);
            }

            logTrackEvent(accept ? 0 : 1, "TYPE_ITEM_REMINDER_GIFT");

            // resendGift is called for every button, passing the page index and type 4. The card
            // is removed here only for No thanks.
            if (mBaseActivity instanceof HomeActivity) {
                ((HomeActivity) mBaseActivity).resendGift(item.giftId, pos, 4, accept, isSecondAction);
                // remove item invite
                if (!accept && !isSecondAction) {
                    removeItemAt(pos, 4);
                }
            }
        }

        /**
         * Thắc mắc tại sao phải trừ đi số lượng item
         * tại vì item chỉ là pos cho nên khi trượt cần phải trừ pos
         * đi size
         *
         * @param pos    - position item
         * @param accept - trạng thái accept or no thanks
         */
        private void handleGroupTicketAction(int pos, boolean accept) {
            // A single ticket is used whatever pos is. When pos falls in the ticket range, pos
            // minus the cluster and invitation counts is the index.
            int posItem = pos - mListClusters.size() - mListGroupInvitation.size();
            GroupTicket item;
            if (mListGroupTicket.size() == 1){
                item = mListGroupTicket.get(0);
            }
            else if (posItem < 0) {
                item = mListGroupTicket.get(Math.abs(posItem) - 1);
            } else {
                item = mListGroupTicket.get(posItem);
            }

            logTrackEvent(accept ? 0 : 1, "TYPE_ITEM_GIFT_GROUP");

            // Declining removes the card at once. Accepting passes the ticket, page index and type
            // 3 to sendThanks, and the card stays in place here.
            if (!accept) {
                removeItemAt(pos, 3);
            } else if (mBaseActivity instanceof HomeActivity) {
                ((HomeActivity) mBaseActivity).sendThanks(item, pos, 3);
            }
        }

        /**
         * Thắc mắc tại sao phải trừ đi số lượng item
         * tại vì item chỉ là pos cho nên khi trượt cần phải trừ pos
         * đi size
         *
         * @param pos    - position item
         * @param accept - trạng thái accept or no thanks
         */
        private void handleGroupAction(int pos, boolean accept) {
            // A single invitation is used whatever pos is. When pos falls in the invitation range,
            // pos minus the cluster count is the index.
            int posItem = pos - mListClusters.size();
            Group group;
            if (mListGroupInvitation.size() == 1){
                group = mListGroupInvitation.get(0);
            }
            else if (posItem < 0) {
                group = mListGroupInvitation.get(Math.abs(posItem) - 1);
            } else {
                group = mListGroupInvitation.get(posItem);
            }

            logTrackEvent(accept ? 0 : 1, "TYPE_ITEM_GROUP");

            // HomeActivity handles the invitation itself. Any other host only gets the 1000 or
            // 2000 code through the listener.
            if (mBaseActivity instanceof HomeActivity) {
                ((HomeActivity) mBaseActivity).onGroupMemberInvited(group, group.me, accept);
            } else if (mActionClickListener != null) {
                mActionClickListener.onActionClick(accept ? 1000 : 2000);
            }
            // Only an accept closes the dialog; a decline leaves the card on screen.
            if (accept) {
                dismissWithAnimation();
            }
        }

        /**
         * @param pos    - position item
         * @param accept - trạng thái accept or no thanks
         */
        private void handleClusterAction(int pos, boolean accept) {
            // Clusters take the first pages, so a cluster page index is already its list index.
            Cluster item = null;
            if (mListClusters.size() == 1)
                item = mListClusters.get(0);
            else if (pos < 0) {
                item = mListClusters.get(Math.abs(pos) - 1);
            } else {
                item = mListClusters.get(pos);
            }

            logTrackEvent(accept ? 0 : 1, "TYPE_ITEM_GIFT");

            if (mBaseActivity instanceof HomeActivity)
                ((HomeActivity) mBaseActivity).onClusterSelected(item, accept);
            if (accept) {
                dismissWithAnimation();

            }
        }

        /**
         * One shared listener serves all three buttons on every page; the page comes from the view
         * tag and the card type from getItemType.
         */
        private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks after detach or while the activity finishes are ignored, so the handlers
                // never reach a cleared activity.
                if (mBaseActivity == null || mBaseActivity.isFinishing())
                    return;

                // The tag was set to the page position in instantiateItem. A page reused after a
                // removal is re-tagged with its new position.
                int pos = (Integer) v.getTag();
                int levelItem = getItemType(pos);
                switch (v.getId()) {
                    case R.id.bt_action: {
                        // Set before the handler runs, so any dismissal it triggers uses the
                        // puff-out.
                        isGoClick = true;

                        switch (levelItem) {
                            case 0: {
                                handleClusterAction(pos, true);
                                break;
                            }

                            case 1: { // group invitation
                                handleGroupAction(pos, true);
                                break;
                            }

                            case 3: {
                                handleGroupTicketAction(pos, true);
                                break;
                            }

                            case 4: {
                                handleReminderGiftAction(pos, true, false);
                                break;
                            }

                            case 5: {
                                handleRenewAdvanceAction(pos, true);
                                break;
                            }
                        }

                        break;
                    }

                    // Each card type has its own decline path; only reminders and renew items
                    // remove their card here without a HomeActivity callback deciding.
                    case R.id.tvNoThanks: {
                        switch (levelItem) {
                            case 0: {
                                handleClusterAction(pos, false);
                                break;
                            }

                            case 1: { // group invitation
                                handleGroupAction(pos, false);
                                break;
                            }

                            case 3: {
                                handleGroupTicketAction(pos, false);
                                break;
                            }

                            case 4: {
                                // trường hợp Reminder gift click no thanks thì thực hiện remove và viết api
                                handleReminderGiftAction(pos, false, false);
                                break;
                            }

                            case 5: {
                                handleRenewAdvanceAction(pos, false);
                                break;
                            }
                        }

                        break;
                    }

                    // Only reminder cards show the second button, so other types have no case
                    // here.
                    case R.id.bt_action_second: {
                        switch (levelItem) {
                            case 4: {
                                handleReminderGiftAction(pos, false, true);
                                break;
                            }
                        }

                        break;
                    }
                }
            }
        };
    }
}
