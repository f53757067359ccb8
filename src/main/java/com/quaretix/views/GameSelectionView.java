/*
 * An overlay that lists games over a blurred backdrop, grows out of a triangle pointer when
 * opened, and shrinks away before removing itself from its parent when closed. show() sets the
 * open and busy flags, starts the blur in the background, fills the list through an adapter, and
 * waits for the first layout before it scales the list container from the triangle's tip. close()
 * runs the reverse animations in sequence, then detaches the view, calls onClose and clears
 * isOpen. The isAnimationInProgress and isOpen flags, together with enabling and disabling the
 * backdrop, stop a close from starting while an open or close animation is still running.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaretix.R;
import com.quaretix.adapter.GameSelectionAdapter;
import com.quaretix.api.data.Game;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;

import app.util.AnimatorEndListener;
import app.util.BitmapUtils;

import java.util.ArrayList;

public class GameSelectionView extends LinearLayout {
    /**
     * onGameSelected fires when a tapped row has a non-null item. onClose fires after the closing
     * animation, or straight away when a tapped row's item is null; isGoBack is true for backdrop
     * taps and null rows.
     */
    public interface GameSelectionListener {
        void onGameSelected(int position, Game game);
        void onClose(boolean isGoBack);
    }
    /**
     * Fixed at construction; it chooses which layout is inflated and whether show() changes the
     * list's top margin.
     */
    private final boolean isCreateGroup;
    private TriangleView triangleView;
    private RelativeLayout layoutBackground;
    private LinearLayout layoutListContainer;
    private ImageView imageViewGameLogo, imageViewBackground;
    private ListView listView;
    private GameSelectionListener gameSelectListener;
    /**
     * Set by show() and cleared only at the very end of close's last animation, so it stays true
     * while the overlay is animating out.
     */
    private boolean isOpen = false;

    public GameSelectionView(Context context, boolean isCreateGroup) {
        super(context);
        this.isCreateGroup = isCreateGroup;
        initViews();
    }

    /**
     * Both layouts must contain every id looked up below, because the casts and the click listener
     * assume the views exist.
     */
    private void initViews() {
        if (isCreateGroup) {
            inflate(getContext(), R.layout.dialog_game_selection_view_group_creation, this);
        } else {
            inflate(getContext(), R.layout.dialog_game_selection_view, this);
        }
        imageViewBackground = (ImageView) findViewById(R.id.imageViewBackground);
        layoutListContainer = (LinearLayout) findViewById(R.id.layoutListContainer);
        layoutBackground = (RelativeLayout) findViewById(R.id.layoutBackground);
        imageViewGameLogo = (ImageView) findViewById(R.id.imageViewGameLogo);
        listView = (ListView) findViewById(R.id.listView);
        triangleView = (TriangleView) findViewById(R.id.triangleView);
        // A tap on the backdrop closes the overlay as a go-back.
        layoutBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close(true);
            }
        });
    }

    /**
     * Two animations start together: the container scales out and the list collapses vertically
     * from 1 to 0 over 300 ms. The backdrop fades out only after the list finishes, and then the
     * view detaches itself and reports onClose.
     */
    public void close(final boolean isGoBack) {
        //Don't call close method more than one times
        layoutBackground.setEnabled(false);
        // The backdrop is disabled before the guard runs, so it stops taking taps even when this
        // call is ignored; it is enabled again only when show()'s animation ends.
        if (isAnimationInProgress || !isOpen) {
            return;
        }

        isAnimationInProgress = true;
        AnimFactory.scaleOut(layoutListContainer, new AnimatorEndListener() {
        });
        AnimFactory.scaleYValues(listView, 300, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimFactory.fadeOut(layoutBackground, 300L, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutBackground.setVisibility(INVISIBLE);

                        // The view is removed inside the last callback so it stays on screen until
                        // every closing animation has finished.
                        ViewParent parent = getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(GameSelectionView.this);
                        }
                        isAnimationInProgress = false;
                        if (gameSelectListener != null) {
                            gameSelectListener.onClose(isGoBack);
                        }
                        // isOpen is cleared after onClose runs, so a listener that checks isOpen()
                        // inside onClose still sees true.
                        isOpen = false;
                    }
                });
            }
        }, 1.0f, 0f);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * True from the start of show() until the list finishes scaling in, and from the start of
     * close() until the backdrop has faded out; close() returns early while it is set.
     */
    private boolean isAnimationInProgress = false;

    /**
     * Both flags are set before any layout happens, so a close() during the opening animation is
     * ignored.
     */
    public void show(Bitmap blurBackgroundBitmap, Bitmap gameLogoBitmap, int triangleResIdCentered, final ArrayList<Game> data) {
        isAnimationInProgress = true;
        isOpen = true;
        // The blur runs on the shared thread pool, so it may finish before or after the scale-in;
        // the backdrop fades in whenever the blurred bitmap is ready.
        new BlurAsyncTask(getContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, blurBackgroundBitmap);
        // Starting the list at zero height with its pivot on the top edge makes the later scale
        // from 0 to 1 unfold it downward.
        listView.setScaleY(0.0f);
        listView.setPivotY(0f);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gameSelectListener != null) {
                    Game gameItem = (Game) listView.getAdapter().getItem(position);
                    // A null item reports onClose(true) straight to the listener without running
                    // close() or its animations.
                    if (gameItem == null) gameSelectListener.onClose(true);
                    else gameSelectListener.onGameSelected(position, gameItem);
                }
            }
        });
        GameSelectionAdapter adapter = new GameSelectionAdapter(getContext(), data, getClass().getSimpleName());
        listView.setAdapter(adapter);

        //Update margin top for group.
        if (isCreateGroup) {
            // With one row or none, the list moves down by one and a half row heights: a 60 px row
            // gives 60*3/2 = 90 px. With two or three rows it gets the padding-top offset. With
            // four or more the top margin becomes 0.
            LinearLayout.MarginLayoutParams marginLayoutParams = (LinearLayout.MarginLayoutParams) listView.getLayoutParams();
            int marginLeft = marginLayoutParams.leftMargin;
            int marginRight = marginLayoutParams.rightMargin;
            int marginBottom = marginLayoutParams.bottomMargin;
            int marginTop = 0;
            if (listView.getAdapter().getCount() <= 1) {
                marginTop = getResources().getDimensionPixelOffset(R.dimen.game_selection_row_h) * 3 / 2;
            } else if (listView.getAdapter().getCount() <= 3) {
                marginTop = getResources().getDimensionPixelOffset(R.dimen.game_selection_padding_top);
            }
            // Only the top margin changes; the other three margins are read back first so that
            // setMargins keeps them.
            marginLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            ALog.debugObject(this, "Create Group: show GameSelectionView with marginT=" + marginTop);
        }
        imageViewGameLogo.setImageBitmap(gameLogoBitmap);
        // The triangle's position and size are known only after layout, so setting the pivot and
        // starting the animations wait for the first global layout pass.
        triangleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the opening runs only once, even though
                // later layout passes still happen.
                triangleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The pivot sits at the triangle's horizontal centre and bottom edge, so the
                // container grows from its tip. For example, a triangle at x=100, width 40, y=20,
                // height 30 gives a pivot of (120, 50).
                layoutListContainer.setPivotX(triangleView.getX() + triangleView.getWidth() / 2);
                layoutListContainer.setPivotY(triangleView.getY() + triangleView.getHeight());
                AnimFactory.scaleIn(layoutListContainer, new AnimatorEndListener() {
                });
                AnimFactory.scaleYValues(listView, 300, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The backdrop becomes clickable again only at this point, so a tap cannot
                        // close the overlay halfway through opening.
                        isAnimationInProgress = false;
                        layoutBackground.setEnabled(true);
                    }
                }, 0f, 1.0f);
            }
        });
    }

    public void setGameSelectListener(GameSelectionListener gameSelectListener) {
        this.gameSelectListener = gameSelectListener;
    }

    /**
     * Blurs the given bitmap off the UI thread, then fades the backdrop in from onPostExecute on
     * the UI thread.
     */
    class BlurAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private Context context;

        public BlurAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... args) {
            return BitmapUtils.blurWithRenderScript(context, args[0], 10f);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            AnimFactory.fadeIn(layoutBackground, 300L, new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The bitmap is set and the backdrop made visible as the fade starts, so the
                    // fade shows the blurred image rather than an empty layout.
                    imageViewBackground.setImageBitmap(result);
                    layoutBackground.setVisibility(VISIBLE);
                }
            });
        }
    }
}
