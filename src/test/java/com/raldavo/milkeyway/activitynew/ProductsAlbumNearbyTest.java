/*
 * Robolectric tests for the product list, the pregnancy album and its full-screen pager, and the
 * nearby-search and taxi screens, including how GPSTracker picks its location provider. Screens
 * are opened and tapped with the open and tap helpers from LearnYogaVideosBlogsTest.
 * Screens.waitFor runs the main looper until an adapter filled from the network is set. Each test
 * sets up location through the shadowed LocationManager before it builds a screen or a tracker,
 * because GPSTracker reads the last known fix only in its constructor.
 */
package com.raldavo.milkeyway.activitynew;

import static com.raldavo.milkeyway.Screens.waitFor;
import static com.raldavo.milkeyway.activitynew.LearnYogaVideosBlogsTest.open;
import static com.raldavo.milkeyway.activitynew.LearnYogaVideosBlogsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavo.FullScreenViewActivity;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.maps.GPSTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductsAlbumNearbyTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the LocationManager that GPSTracker gets from context.getSystemService, so any
     * provider state or fix set on this shadow is what the tracker reads.
     */
    private final ShadowLocationManager locations =
            shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

    /**
     * Sets the enabled flag and the fix together, because GPSTracker needs both: it skips the fix
     * of a disabled provider.
     */
    private void lastKnown(String provider, boolean enabled, double lat, double lng) {
        locations.setProviderEnabled(provider, enabled);
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        locations.setLastKnownLocation(provider, location);
    }

    @Test
    public void productRowsShowTheirPricesAndDiscount() throws Exception {
        final ListView list = open(ActivityEssentialProduct.class, null).findViewById(R.id.productList);
        // The adapter is set only once the network answer has arrived, so reading it earlier would
        // give null.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pregnancy pillow", ((TextView) row.findViewById(R.id.productTitle)).getText().toString());
        // Row 0's discount is shown with one decimal and the words around it, so 25 reads
        // "Discount - 25.0% Off".
        assertEquals("Discount - 25.0% Off", ((TextView) row.findViewById(R.id.discount)).getText().toString());
    }

    @Test
    public void albumCellsLoadTheirImagesAndATapOpensThePagerAtThatImage() throws Exception {
        ActivityPregnancyAlbum album = open(ActivityPregnancyAlbum.class, null);
        final GridView grid = album.findViewById(R.id.albumGrid);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertNotNull("the cell loads its image", cell.getDrawable());
        // Each cell's width is one third of the display width in pixels, so 1080 pixels gives
        // cells 360 wide.
        assertEquals(album.getResources().getDisplayMetrics().widthPixels / 3, cell.getLayoutParams().width);

        // Clicks position 1 with id 1; the Intent must carry every image URL in order plus the
        // tapped position.
        grid.performItemClick(cell, 1, 1);
        Intent full = shadowOf(album).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Arrays.asList("http://203.0.113.10/images/album_1.jpg", "http://203.0.113.10/images/album_2.jpg",
                "http://203.0.113.10/images/album_3.jpg"), full.getSerializableExtra("array"));
        // The default of 0 differs from the expected 1, so a missing extra fails this check.
        assertEquals(1, full.getIntExtra("position", 0));

        // Building the pager from that Intent checks that it opens on page 1 of the three images.
        ViewPager pager = open(FullScreenViewActivity.class, full).findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void searchButtonsSendGeoQueriesAndTheTaxiRoutesFromHereToTheDestination() {
        // GPS is enabled with a fix before the screen is built, because the tracker reads the fix
        // only when it is made.
        lastKnown(LocationManager.GPS_PROVIDER, true, 12.5, 77.25);
        ActivityNearbyMedicalSearch nearby = open(ActivityNearbyMedicalSearch.class, null);
        Intent pharmacy = tap(nearby, R.id.btn_pharmacy);
        assertEquals(Intent.ACTION_VIEW, pharmacy.getAction());
        // The pharmacy search carries no coordinates (0,0), only the query.
        assertEquals("geo:0,0?q=pharmacy", pharmacy.getDataString());

        Intent taxi = tap(nearby, R.id.btn_book_taxi);
        SelectLocationForCabActivity cab = open(SelectLocationForCabActivity.class, taxi);
        assertEquals("You are at 12.5,77.25", ((TextView) cab.findViewById(R.id.txtCurrentLocation)).getText().toString());
        EditText destination = cab.findViewById(R.id.edtDestination);

        // A destination of only spaces counts as empty: no Intent is started and the field shows
        // an error.
        destination.setText("  ");
        assertNull(tap(cab, R.id.btnBook));
        assertNotNull(destination.getError());

        destination.setText("City Hospital");
        Intent route = tap(cab, R.id.btnBook);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The start comes from the tracker's fix, and the space in the destination is encoded as
        // %20.
        assertEquals("http://maps.google.com/maps?saddr=12.5,77.25&daddr=City%20Hospital", route.getDataString());
    }

    @Test
    public void locationComesFromAnEnabledProviderWithALastKnownFix() {
        // Both providers are disabled, so their fixes are skipped, canGetLocation is false and
        // latitude falls back to 0.0.
        lastKnown(LocationManager.GPS_PROVIDER, false, 1, 2);
        lastKnown(LocationManager.NETWORK_PROVIDER, false, 3, 4);
        GPSTracker none = new GPSTracker(context);
        assertFalse(none.canGetLocation());
        assertEquals(0.0, none.getLatitude(), 0);

        // With only network enabled, the loop skips GPS and takes the network fix 3,4.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GPSTracker network = new GPSTracker(context);
        assertTrue(network.canGetLocation());
        assertEquals(3.0, network.getLatitude(), 0);
        assertEquals(4.0, network.getLongitude(), 0);

        // An enabled provider without a fix does not hide the other one's.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Trace: GPS is enabled but has no fix, so location stays null after the GPS pass; the
        // location == null test then lets the network pass set 3,4.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        assertEquals(3.0, new GPSTracker(context).getLatitude(), 0);

        // With network off and GPS still without a fix, no location is found and the cab screen
        // shows its fallback text.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertEquals("Your location is not known",
                ((TextView) open(SelectLocationForCabActivity.class, null).findViewById(R.id.txtCurrentLocation)).getText().toString());
    }
}
