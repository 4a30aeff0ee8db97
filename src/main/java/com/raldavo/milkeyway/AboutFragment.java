/*
 * Builds an about screen as the view returned from onCreateView, using a chained AboutPage2
 * builder with a logo, a long description, a version item and a contact group. The public
 * updateUrl method records a URL and loads it, with JavaScript enabled, into a WebView looked up
 * by id in the fragment's current view, so it depends on that view existing.
 */
package com.raldavo.milkeyway;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mehdi.sakout.aboutpage.Element;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {

    /**
     * Each updateUrl call overwrites this with the URL it loads.
     */
    private String curURL = "http://www.example.com";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A standalone Element carrying the version text, which is handed to the builder later
        // through addItem.
        Element versionElement = new Element();
        versionElement.setTitle("Version 1.0.2");
       // Each builder call returns the builder, so the page is set up in one chain; create() ends
       // the chain and yields the View that onCreateView returns.
       return new AboutPage2(getActivity())
                .isRTL(false)
                .setImage(R.drawable.logo)
                .setDescription("Being Mom is developed by ExampleStudio. Being Mom is your true friend, philosopher and "
                        + "guide - all\nclubbed into one. This is a place to learn and to get information about the different "
                        + "pregnancy stages.\n\nThe journey to motherhood is very hard and exciting. Being Mom can be your friend"
                        + " and can hold your hand through the most exciting journeys of becoming mother. We offer “would be moms”"
                        + " a happy a safe place which is far away from judgment.\n\nWe understand that every mother is different"
                        + " and that is the reason “Being Mom” team and editor’s team is highly qualified. They spend days and "
                        + "come up with authentic content that helps you to enhance your knowledge. In this platform we have covered "
                        + "everything such as week by week pregnancy growth, week by week development of baby, week by week symptoms "
                        + "and body changes, weekly tips in pregnancy, symptoms tracker, pregnancy diary, weight tracker, and interesting articles for your information.\n\n" +
                        "Uses of being mom motivate us to improve each day as we try to reach out to more and more moms and expand this unique community.\n\nDisclaimer – \n" +
                        "Being Mom application is for educational purposes only. Always consult your doctor if you have " +
                        " any questions related to your own health or health of your baby. This application is to educate “would be moms” " +
                        "during pregnancy. It talks about development of your baby, symptoms and changes in your body, pregnancy tips for pregnant women and her baby." +
                        " We have tried to cover wide range of topics to help women educate themselves on the importance of 250-300 days of pregnancy. The lengths" +
                        " and weights given for your baby in this application are the approximate weight gains of expectant mothers and approximate length of babies, " +
                        "which are just an average based on medical statistics and analyses. These are not rule of thumb because all women and "+
                        "babies develop at different rates.\n"+
                        "All the photographs/images and contain given here are taken from public domain. If" +
                        " anyone is having any questions or objection/discrepancies related to any image or contain please write back info@mail.example"
                        +"")
                .addItem(versionElement)
                .addGroup("Connect with us")
                .addEmail("contact@mail.example")
                .addWebsite("http://www.website.example")
                .create();

    }

    /**
     * Call this only after onCreateView has produced a view, because getView() is null before then
     * and after the view is destroyed, and this line would then throw. The view must also contain
     * a WebView with id website, or the lookup or cast fails.
     */
    public void updateUrl(String url) {
        curURL = url;
        WebView webView = (WebView) getView().findViewById(R.id.website);
        // JavaScript is turned on before loadUrl so the page's scripts run on this load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }



    /**
     * A WebViewClient whose URL hook keeps navigation inside the WebView.
     */
    private class webClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the requested URL itself rather than handing
            // it to another app.
            return false;
        }

    }
}
