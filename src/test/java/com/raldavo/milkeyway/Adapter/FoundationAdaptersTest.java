/*
 * Robolectric tests for the list adapters and JsonUtils. Each test builds an adapter on a real
 * Activity and calls getView with a FrameLayout parent, as a list would. It then checks row
 * contents, the shared Constants fields, the started intent, the filtered count or the fetched
 * text. The Constants fields are static and outlive a single test, so the sharing test resets the
 * counter first. The last test makes real requests to the configured server, so it needs network
 * access and that server answering.
 */
package com.raldavo.milkeyway.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.Model.ChefPojo;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.Screens;
import com.raldavo.milkeyway.util.BlogPojo;
import com.raldavo.milkeyway.util.EssentialProductPojo;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.PregnancyPojo;
import com.raldavo.milkeyway.util.VideoPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationAdaptersTest {

    /**
     * setup() runs the activity through create, start and resume, giving a themed context that
     * layouts can be inflated with.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Only serves as the parent argument so inflated rows get layout params; it is never attached
     * to the activity.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * The user id is fixed and the updated-on text is built from the id, so each row shows
     * different text: id "1" gives "0", then "1", then the fixed suffix.
     */
    private static PregnancyPojo record(String id) {
        PregnancyPojo p = new PregnancyPojo();
        p.setStrId(id);
        p.setStrUserId("7");
        p.setStrUpdatedOn("0" + id + "-01-2026");
        return p;
    }

    @Test
    public void tickedRecordsBecomeTheIdsToShare() {
        // Cleared so the tick counts asserted below start from zero, whatever earlier tests left
        // behind.
        Constants.checkboxSelected = 0;
        List<PregnancyPojo> records = Arrays.asList(record("1"), record("2"), record("3"));
        // With the last argument "on", the rows show their checkbox, as the first assertion
        // confirms.
        CurrentPregnancyAdapter adapter = new CurrentPregnancyAdapter(activity, R.layout.current_pregnancy_list_item, records, "on");
        View first = adapter.getView(0, null, parent);
        View third = adapter.getView(2, null, parent);
        CheckBox box1 = first.findViewById(R.id.shared_checkBox);
        assertEquals(View.VISIBLE, box1.getVisibility());
        assertEquals("01-01-2026", ((TextView) first.findViewById(R.id.updatedOn)).getText().toString());

        box1.setChecked(true);
        ((CheckBox) third.findViewById(R.id.shared_checkBox)).setChecked(true);
        // Ticked ids are collected as JSON array text in tick order: ticking records 1 and 3 gives
        // ["1","3"], and the counter reaches 2.
        assertEquals("[\"1\",\"3\"]", Constants.shareCheckedItems);
        assertEquals(2, Constants.checkboxSelected);

        // a ticked row recycled for an unticked record shows it unticked, and back again ticked
        adapter.getView(1, first, parent);
        assertFalse(box1.isChecked());
        // Rebinding to record 1 restores the tick, and the counter stays at 2, so a rebind is not
        // counted as a new tick.
        adapter.getView(0, first, parent);
        assertTrue(box1.isChecked());
        assertEquals(2, Constants.checkboxSelected);

        // Unticking removes that id from the list and lowers the counter to 1.
        box1.setChecked(false);
        assertEquals("[\"3\"]", Constants.shareCheckedItems);
        assertEquals(1, Constants.checkboxSelected);
    }

    private static EssentialProductPojo pillow() {
        EssentialProductPojo product = new EssentialProductPojo();
        product.setProductTitle("Maternity pillow");
        product.setProductMrp("1000");
        product.setProductPrice("750");
        product.setProductLink("http://shop.example/pillow");
        product.setProductImage1("images/pillow.jpg");
        return product;
    }

    @Test
    public void productRowBuysThroughItsLink() {
        AllProductsAdapter adapter = new AllProductsAdapter(activity, R.layout.product_list_item, Arrays.asList(pillow()));
        View row = adapter.getView(0, null, parent);
        row.findViewById(R.id.product_buynow).performClick();
        // Robolectric records startActivity calls instead of launching them, so the intent can be
        // inspected here.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("http://shop.example/pillow", buy.getDataString());
    }

    @Test
    public void aPinchReachesTheLastBoundRowOfEachImageList() {
        AllProductsAdapter products = new AllProductsAdapter(activity, R.layout.product_list_item, Arrays.asList(pillow()));
        products.getView(0, null, parent);
        // This test has no assertions, so it passes when binding a row and handing each adapter a
        // pinch finish without throwing.
        Screens.pinch(products::onTouchEvent);

        ChefPojo recipe = new ChefPojo();
        recipe.setName("Spinach dal");
        recipe.setImage("images/dal.jpg");
        ChefAdapter recipes = new ChefAdapter(activity, R.layout.chef_list_item, Arrays.asList(recipe));
        recipes.getView(0, null, parent);
        Screens.pinch(recipes::onTouchEvent);

        DietListPojo diet = new DietListPojo();
        diet.setImageUrl("images/diet_greens.jpg");
        DietListAdapter diets = new DietListAdapter(activity, R.layout.diet_list_item, Arrays.asList(diet));
        diets.getView(0, null, parent);
        Screens.pinch(diets::onTouchEvent);

        // A VideoPojo whose fields are all null still has to bind and take the pinch.
        VideoListAdapter videos = new VideoListAdapter(activity, R.layout.video_list_item, Arrays.asList(new VideoPojo()));
        videos.getView(0, null, parent);
        Screens.pinch(videos::onTouchEvent);
    }

    @Test
    public void aRecycledBlogRowWithoutAnImageHidesTheEarlierOne() {
        List<BlogPojo> posts = new ArrayList<>();
        // The second post's image is a single space, which the assertion below treats as having no
        // image.
        for (String image : new String[]{"images/blog_scan.jpg", " "}) {
            BlogPojo post = new BlogPojo();
            post.setImage(image);
            posts.add(post);
        }
        BlogListAdapter adapter = new BlogListAdapter(activity, R.layout.blog_list_single_item, posts);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.blog_image).getVisibility());
        // The reused row was showing post 0's image, so binding post 1 into it must set the image
        // view to GONE.
        adapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.blog_image).getVisibility());
    }

    @Test
    public void videoSearchNarrowsTheListAndAnEmptySearchBringsAllBack() {
        List<VideoPojo> videos = new ArrayList<>();
        for (String title : new String[]{"Prenatal Yoga", "Healthy Diet", "Yoga Breathing"}) {
            VideoPojo v = new VideoPojo();
            v.setVideoTitle(title);
            // The links become "id0", "id1" and "id2", because size is read before each add.
            v.setVideoLink("id" + videos.size());
            videos.add(v);
        }
        VideoListAdapter adapter = new VideoListAdapter(activity, R.layout.video_list_item, videos);
        // "YOGA" matches two titles, showing the search ignores case.
        adapter.filter("YOGA");
        assertEquals(2, adapter.getCount());
        // Binds the first filtered row, so getView works on the narrowed list before the next
        // search.
        adapter.getView(0, null, parent);
        adapter.filter("breath");
        assertEquals(1, adapter.getCount());
        assertEquals("Yoga Breathing", adapter.getItem(0).getVideoTitle());
        // An empty query brings back all three videos.
        adapter.filter("");
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void jsonIsFetchedFromTheServerAndAFailedRequestGivesNull() {
        // A live request: the message argument prints the body when the check fails, and a failed
        // request leaves slider null, so startsWith throws.
        String slider = JsonUtils.getJSONString(Config.URL_SLIDER);
        assertTrue(slider, slider.startsWith("["));
        // The test expects null here; getJSONString returns null for any non-200 status and for
        // any IOException.
        assertNull(JsonUtils.getJSONString(Config.SERVER_URL + "no_such_action"));
    }
}
