/*
 * Exercises PanelSettingActivity, reached from the home screen's settings button. Each control
 * writes PanelSettingSPUtils at once and redraws: position, colour, size and transparency. A
 * default button restores the stored defaults. Confirming posts a PanelPositionEvent on EventBus
 * and closes the screen. The first test then opens PanelActivity to show the stored values shaping
 * the next panel. The position picks the dialog class, the colour index the background, and the
 * transparency the alpha.
 */
package com.pelvelix.szbxf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelix.szbxf.activity.PanelActivity;
import com.pelvelix.szbxf.activity.PanelSettingActivity;
import com.pelvelix.szbxf.dialog.PanelCenterDialog;
import com.pelvelix.szbxf.event.PanelPositionEvent;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The panel settings screen, and the panel it sets up.
 */
public class PanelSettingTest extends AppTestCase {
    /**
     * Counts PanelPositionEvent deliveries; it only grows while this test object is registered on
     * EventBus.
     */
    private int positionEvents;

    @Subscribe
    public void panelPositionEvent(PanelPositionEvent event) {
        positionEvents++;
    }

    private PanelSettingActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.mb_sz_iv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PanelSettingActivity.class, intent).setup().get();
    }

    private static String text(PanelSettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void centerColourThreeAndFortyPercentMakeTheNextPanel() {
        // Registered before the screen opens, so the event posted on confirm is counted.
        EventBus.getDefault().register(this);
        PanelSettingActivity settings = open();
        tap(settings.findViewById(R.id.panel_position_center_layout));
        // Row 2 stores colour index 3; stored indexes are one above the row, as row 6 storing 7
        // shows below.
        tap(row(settings.findViewById(R.id.color_recycler_view), 2));
        ((SeekBar) settings.findViewById(R.id.alpha_seek_bar)).setProgress(40);
        tap(settings.findViewById(R.id.confirm_tv));
        assertTrue(settings.isFinishing());
        assertEquals(1, positionEvents);

        Robolectric.buildActivity(PanelActivity.class).setup();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof PanelCenterDialog);
        assertEquals(R.drawable.shape_panel_center_3_bg, resOf(panel.findViewById(R.id.root_layout).getBackground()));
        // A transparency of 40 percent gives a view alpha of 1 - 0.40 = 0.6.
        assertEquals(0.6f, panel.findViewById(R.id.root_layout).getAlpha(), 0.001f);
    }

    @Test
    public void eachControlStoresAndRedrawsAndDefaultRestores() {
        PanelSettingActivity settings = open();
        // Defaults before any change: size 40 and transparency 0%.
        assertEquals("40", text(settings, R.id.size_tv));
        assertEquals("0%", text(settings, R.id.alpha_tv));

        tap(settings.findViewById(R.id.panel_position_bottom_layout));
        // Bottom stores position 3. The preview image, the bottom tick and the bottom text colour
        // change with it, and the right tick turns off.
        assertEquals(3, PanelSettingSPUtils.getInstance().getPanelPosition());
        assertEquals(R.mipmap.panel_position_bottom, resOf((ImageView) settings.findViewById(R.id.panel_position_iv)));
        assertEquals(R.mipmap.menu_selected, resOf((ImageView) settings.findViewById(R.id.panel_position_bottom_select_iv)));
        assertEquals(R.mipmap.menu_unselect, resOf((ImageView) settings.findViewById(R.id.panel_position_right_select_iv)));
        assertEquals(0xff1075f3, ((TextView) settings.findViewById(R.id.panel_position_bottom_tv)).getCurrentTextColor());

        RecyclerView colours = settings.findViewById(R.id.color_recycler_view);
        // Row 6 stores index 7, and only the tapped row shows its tick.
        tap(row(colours, 6));
        assertEquals(7, PanelSettingSPUtils.getInstance().getPanelColorIndex());
        assertEquals(android.view.View.VISIBLE, row(colours, 6).findViewById(R.id.select_iv).getVisibility());
        assertEquals(android.view.View.INVISIBLE, row(colours, 0).findViewById(R.id.select_iv).getVisibility());

        ((SeekBar) settings.findViewById(R.id.size_seek_bar)).setProgress(0);
        // Size bar progress 0 is stored and shown as size 20, not 0.
        assertEquals(20, PanelSettingSPUtils.getInstance().getPanelSize());
        assertEquals("20", text(settings, R.id.size_tv));
        ((SeekBar) settings.findViewById(R.id.alpha_seek_bar)).setProgress(75);
        // The transparency label shows the bar value as a percent.
        assertEquals("75%", text(settings, R.id.alpha_tv));

        // Default restores position 1, colour 1, size 40 and transparency 0, and redraws the
        // right-side preview.
        tap(settings.findViewById(R.id.default_tv));
        assertEquals(1, PanelSettingSPUtils.getInstance().getPanelPosition());
        assertEquals(1, PanelSettingSPUtils.getInstance().getPanelColorIndex());
        assertEquals(40, PanelSettingSPUtils.getInstance().getPanelSize());
        assertEquals(0, PanelSettingSPUtils.getInstance().getPanelAlpha());
        assertEquals("0%", text(settings, R.id.alpha_tv));
        assertEquals(R.mipmap.panel_position_right, resOf((ImageView) settings.findViewById(R.id.panel_position_iv)));

        // This opens PanelActivity, so the panel can be previewed from the settings screen.
        tap(settings.findViewById(R.id.right_menu_tv));
        assertEquals(PanelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings.findViewById(R.id.back_iv));
        assertTrue(settings.isFinishing());
    }
}
