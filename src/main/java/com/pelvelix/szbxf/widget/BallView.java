/*
 * Shows one shared ImageView in an overlay window whose LayoutParams hold its position and size.
 * getView creates it lazily on the application context, and hide drops it so the next call builds
 * a fresh one. show reapplies the stored size and transparency before adding the window. Touches
 * are tracked in raw screen coordinates: a touch that never moves past the touch slop opens
 * PanelActivity, a longer one moves the window unless the position is fixed, and in auto mode the
 * release snaps the ball to the left or right edge.
 */
package com.pelvelix.szbxf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.leon.base.utils.ScreenUtils;
import com.pelvelix.szbxf.App;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.activity.PanelActivity;
import com.pelvelix.szbxf.utils.BallSettingSPUtils;

/**
 * The floating ball, a view in its own overlay window. A tap opens the panel. It can be dragged
 * unless its position is fixed (2); in auto position (3) it snaps to the nearer side edge when
 * let go.
 */
@SuppressLint("ViewConstructor")
public class BallView extends ImageView {
    /**
     * Holds the single ball. hide resets it, and tests reset it too, so a new instance always
     * starts unattached.
     */
    private static BallView view;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private float downX, downY;
    private int startX, startY;
    private boolean dragged;

    private BallView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // An application overlay window needs the draw-over-apps permission. FLAG_NOT_FOCUSABLE
        // leaves key input to the app underneath.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        // A new ball starts at the left edge, a third of the way down the screen.
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    public static BallView getView() {
        if (view == null) view = new BallView(App.app);
        return view;
    }

    /**
     * Adds the ball to the screen with the stored image, size and alpha.
     */
    public void show() {
        updateBallImg(getContext());
        updateBallSize(getContext());
        updateBallAlpha();
        // Adding a view that is already attached would throw, so an attached ball is only
        // refreshed.
        if (getParent() == null) windowManager.addView(this, params);
    }

    /**
     * Takes the ball off the screen; the next getView makes a new one.
     */
    public void hide() {
        if (getParent() != null) windowManager.removeView(this);
        // Only the current instance clears the static field, so hiding an older ball does not drop
        // a newer one.
        if (view == this) view = null;
    }

    public void updateBallImg(Context context) {
        setImageResource(R.mipmap.ball_icon);
    }

    public void updateBallSize(Context context) {
        // The stored dp value times the display density gives pixels; for example, 50 dp at
        // density 3.0 is a 150 px square.
        int size = Math.round(BallSettingSPUtils.getInstance().getBallSize() * context.getResources().getDisplayMetrics().density);
        params.width = size;
        params.height = size;
        updateWindow();
    }

    public void updateBallAlpha() {
        // The stored transparency percentage becomes the view alpha: 30 gives 0.7, and 0 gives
        // fully opaque.
        setAlpha(1 - BallSettingSPUtils.getInstance().getBallAlpha() * 0.01f);
    }

    private void updateWindow() {
        // Before the ball is attached only params change, and show later adds the window with
        // them.
        if (getParent() != null) windowManager.updateViewLayout(this, params);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on every event, so a change of position mode takes effect on the next touch.
        int position = BallSettingSPUtils.getInstance().getBallPosition();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the window itself moves during a drag, which
                // would shift coordinates measured relative to the view.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once the finger passes the slop, the gesture counts as a drag until the next
                // down, even if the finger returns to where it started.
                if (!dragged && Math.hypot(dx, dy) > touchSlop) dragged = true;
                // In fixed mode a drag still counts as one, so it moves nothing and also does not
                // open the panel.
                if (dragged && position != 2) {
                    params.x = startX + Math.round(dx);
                    params.y = startY + Math.round(dy);
                    updateWindow();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    Intent intent = new Intent(getContext(), PanelActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else if (position == 3) {
                    int screenWidth = ScreenUtils.getInstance().getScreenWidth(getContext());
                    // Compares the ball's centre with the middle of the screen. At screen width
                    // 1080 with a 150 px ball, x 400 has its centre at 475 and snaps to 0, while x
                    // 500 has its centre at 575 and snaps to 930.
                    params.x = params.x + params.width / 2 < screenWidth / 2 ? 0 : screenWidth - params.width;
                    updateWindow();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }
}
