/*
 * Covers the medical-record screens: profile editing, the before-pregnancy form, adding and
 * listing records, sharing with another user and the refusals for bad input. Most tests sign in a
 * fresh email through login, which gives them a real user id so their records do not mix. Screens
 * are started with extras given as key and value pairs, and startNext follows each recorded
 * navigation after checking its target class. The check boxes of the list screens and the share
 * screen share state through the statics Constants.checkboxSelected and
 * Constants.shareCheckedItems, which one test also sets directly.
 */
package com.raldavo.milkeyway.activitynew;

import static com.raldavo.milkeyway.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.Screens;
import com.raldavo.milkeyway.fragment.MedicalRecordThreeFragment;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest {

    /**
     * nanoTime makes each call's address differ, even within one test that needs several users.
     */
    private static String unique(String who) {
        return who + System.nanoTime() + "@mail.in";
    }

    /** A real user id, as the sign-in screen gets it. */
    private static String login(String email) throws Exception {
        // Sends the request and takes the id from the first element of the mom array; it throws if
        // the answer lacks that array.
        String json = JsonUtils.getJSONString(Config.SERVER_URL + "user_login&name=Mom&email=" + email);
        return new JSONObject(json).getJSONArray("mom").getJSONObject(0).getString("id");
    }

    private static <T extends Activity> ActivityController<T> screen(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in pairs, so ("strUserId", "7", "strIsMine", "yes") gives two extras; an
        // odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // Returns the controller rather than the activity so Screens.leaveDuring can pause, stop
        // and destroy it.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        return screen(screen, extras).get();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the recorded intent targets the expected class before building it, so a
        // wrong navigation fails here with a clear message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returns null when the view is absent, so waitFor conditions that compare with equals
        // stay false instead of throwing before a form appears.
        return v == null ? null : v.getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void addRecord(String userId, boolean diagnostic, String summary) throws Exception {
        // This class is started as an activity, with the user id as its only extra.
        MedicalRecordThreeFragment form = start(MedicalRecordThreeFragment.class, "strUserId", userId);
        // Ticking radioDiagnostic files the record as diagnostic; without it the tests treat the
        // record as a prescription.
        if (diagnostic) click(form, R.id.radioDiagnostic);
        type(form, R.id.edtMonth, "3");
        type(form, R.id.edtDate, "10-05-2026");
        type(form, R.id.edtSummary, summary);
        click(form, R.id.buttonAddRecord);
        // Saving goes over the network, so the test waits for the form to finish before it reads
        // the toast.
        waitFor(form::isFinishing);
        assertEquals("Record Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Opens one line of the current-pregnancy screen and waits for its rows. */
    private static ListView openList(Activity view, int line, int rows) throws Exception {
        click(view, line);
        ListView list = startNext(view, ActivityCurrentPregnancyViewList.class).findViewById(R.id.recordList);
        // getChildCount counts only laid-out rows, so this works for lists short enough to fit the
        // screen.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void profileUpdateIsSavedAndShownAgain() throws Exception {
        String email = unique("profile");
        String id = login(email);
        Activity main = start(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", email, "strIsMine", "yes");
        click(main, R.id.txtRecord1);
        // The profile loads from the server; the email appearing in its field shows the load has
        // finished.
        waitFor(() -> email.equals(text(main, R.id.editTextEmail)));

        type(main, R.id.editTextName, "");
        click(main, R.id.buttonUpdateProfile);
        // An empty name is refused synchronously with an error on the field, before any request.
        assertEquals("Please enter name", ((EditText) main.findViewById(R.id.editTextName)).getError().toString());

        type(main, R.id.editTextName, "Asha Rao");
        type(main, R.id.editTextBloodGroup, "B+");
        click(main, R.id.buttonUpdateProfile);
        waitFor(() -> "Info Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // A new controller, not the first activity, shows that the values come back from the
        // server rather than staying in old fields.
        ActivityController<ActivityMedicalRecordsMain> again = screen(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", email, "strIsMine", "yes");
        click(again.get(), R.id.txtRecord1);
        waitFor(() -> "Asha Rao".equals(text(again.get(), R.id.editTextName)));
        assertEquals("B+", text(again.get(), R.id.editTextBloodGroup));
        // Robolectric's captured log must not contain the typed name, so profile data is kept out
        // of log messages.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Asha")));
        // Leaving while the update is in flight must not fail when its AsyncTask answers against
        // the destroyed activity.
        Screens.leaveDuring(again, () -> click(again.get(), R.id.buttonUpdateProfile));
    }

    @Test
    public void savedBeforePregnancyShowsInTheViewAlsoReadOnly() throws Exception {
        String id = login(unique("before"));
        Activity main = start(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", "", "strIsMine", "yes");
        click(main, R.id.txtRecord2);
        // Opening record 2 posts work that must run before its form fields exist.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.radioButtonNo);
        type(main, R.id.edtLastDelivery, "12-03-2022");
        type(main, R.id.editTextBloodPressure, "120/80");
        type(main, R.id.editTextBloodPressureDate, "01-05-2026");
        click(main, R.id.buttonSave);
        waitFor(() -> "Your Details has been updated".equals(ShadowToast.getTextOfLatestToast()));

        click(main, R.id.buttonView);
        waitFor(() -> "Blood pressure: 120/80".equals(text(main, R.id.txtBloodPressure)));
        // The view shows each saved answer after a label; radioButtonNo must read back as no.
        assertEquals("First pregnancy: no", text(main, R.id.txtFirstPregnancy));
        assertEquals("Last delivery: 12-03-2022", text(main, R.id.txtLastDelivery));
        // The last-delivery value typed into the form must not appear in any log message.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("12-03-2022")));

        // as a loved one sees it: no sharing, and record 2 opens straight in the view
        Activity other = start(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", "", "strIsMine", "no");
        // With strIsMine set to no, the share control is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.share_with_loved).getVisibility());
        click(other, R.id.txtRecord2);
        waitFor(() -> "Blood pressure date: 01-05-2026".equals(text(other, R.id.txtBloodPressureDate)));
        // The read-only view has no save button, so the lookup returns null.
        assertNull(other.findViewById(R.id.buttonSave));

        // saved again with the first question unanswered, leaving before the server answers
        ActivityController<ActivityMedicalRecordsMain> again = screen(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", "", "strIsMine", "yes");
        click(again.get(), R.id.txtRecord2);
        shadowOf(Looper.getMainLooper()).idle();
        type(again.get(), R.id.editTextBloodPressure, "118/76");
        // The save is left running while the screen is destroyed, yet a later view must still show
        // the new pressure, so the request completes.
        Screens.leaveDuring(again, () -> click(again.get(), R.id.buttonSave));
        Activity view = start(ActivityMedicalRecordsMain.class, "strUserId", id, "strEmail", "", "strIsMine", "no");
        click(view, R.id.txtRecord2);
        waitFor(() -> "Blood pressure: 118/76".equals(text(view, R.id.txtBloodPressure)));
        // The first question left unanswered shows as an empty value after its label.
        assertEquals("First pregnancy: ", text(view, R.id.txtFirstPregnancy));
    }

    @Test
    public void addedPrescriptionIsListedAndOpensItsDetail() throws Exception {
        String id = login(unique("add"));
        // An empty sharingOn opens the view outside share mode; the row's check box is expected
        // hidden below.
        Activity view = start(ActivityCurrentPregnancyView.class, "strUserId", id, "strIsMine", "yes", "sharingOn", "");
        shadowOf(view).clickMenuItem(R.id.icon_add);
        Intent add = shadowOf(view).getNextStartedActivity();
        assertEquals(MedicalRecordThreeFragment.class.getName(), add.getComponent().getClassName());
        // Uses the user id that the add intent carried, which shows that the view passes it on.
        addRecord(add.getStringExtra("strUserId"), false, "Iron tablets daily");

        ListView list = openList(view, R.id.txtPrescription, 1);
        assertEquals("Prescriptons", ((AppCompatActivity) list.getContext()).getSupportActionBar().getTitle());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.shared_checkBox).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = startNext((Activity) list.getContext(), ActivityCurrentPregnancyViewDetail.class);
        assertEquals("Iron tablets daily", text(detail, R.id.txtSummaryOfVisit));
        // The month typed in addRecord comes back in the detail screen.
        assertEquals("3", text(detail, R.id.txtMonthOfWeek));
    }

    @Test
    public void sharedRecordsReachTheReceiverAndTheSendersSharedDocuments() throws Exception {
        String emailA = unique("a"), emailB = unique("b");
        String idA = login(emailA);
        addRecord(idA, false, "Folic acid");
        addRecord(idA, false, "Calcium");
        // Leaves this user with two prescriptions and one diagnostic.
        addRecord(idA, true, "Scan at 12 weeks");

        // sharingOn set to on makes the record lists show check boxes that feed the shared
        // selection state.
        Activity share = start(ActivityShareMyData.class, "strUserId", idA, "senderEmail", emailA, "sharingOn", "on", "senderName", "");
        type(share, R.id.edtReceiverEmail, emailB);
        click(share, R.id.buttonSelectRecords);
        Activity view = startNext(share, ActivityCurrentPregnancyView.class);

        ListView prescriptions = openList(view, R.id.txtPrescription, 2);
        prescriptions.getChildAt(0).findViewById(R.id.shared_checkBox).performClick();
        prescriptions.getChildAt(1).findViewById(R.id.shared_checkBox).performClick();
        // The share screen is still alive behind the list screen, so its button is clicked
        // directly.
        click(share, R.id.buttonShare);
        waitFor(() -> "Records Shared Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // a next share without ticks does not send the earlier ones again
        type(share, R.id.edtReceiverEmail, unique("c"));
        click(share, R.id.buttonShare);
        // After a successful share the selection must be cleared, so a share without new ticks is
        // refused.
        assertEquals("Please select records to share", ShadowToast.getTextOfLatestToast());

        // the diagnostic list starts its count afresh
        type(share, R.id.edtReceiverEmail, emailB);
        ListView diagnostics = openList(view, R.id.txtDignostic, 1);
        diagnostics.getChildAt(0).findViewById(R.id.shared_checkBox).performClick();
        // One tick in the diagnostic list gives a count of 1, not 3, so the count restarts after
        // the earlier share.
        assertEquals(1, Constants.checkboxSelected);
        click(share, R.id.buttonShare);
        // Counting toasts tells this share's answer apart from the first one, which shows the same
        // text.
        waitFor(() -> ShadowToast.shownToastCount() == 6); // three records added, two shares, one refusal

        Activity withMe = start(ActivitySharedDocumentList.class, "strEmail", emailB);
        ListView senders = withMe.findViewById(R.id.sharedList);
        // Two shares from the same sender must still give a single sender row for the receiver.
        waitFor(() -> senders.getChildCount() == 1);
        assertEquals(emailA, ((TextView) senders.getChildAt(0)).getText().toString());
        senders.performItemClick(senders.getChildAt(0), 0, 0);
        Intent records = shadowOf(withMe).getNextStartedActivity();
        assertEquals(idA, records.getStringExtra("strUserId"));
        // The receiver opens the sender's records read-only, with strIsMine set to no.
        assertEquals("no", records.getStringExtra("strIsMine"));

        click(share, R.id.buttonSharedDocuments);
        Activity byMe = startNext(share, ActivityShowSharedDocumentList.class);
        RecyclerView sharedPrescriptions = byMe.findViewById(R.id.prescriptionList);
        RecyclerView sharedDiagnostics = byMe.findViewById(R.id.diagnosticList);
        waitFor(() -> sharedPrescriptions.getChildCount() == 2 && sharedDiagnostics.getChildCount() == 1);
        assertEquals(emailB, ((TextView) sharedPrescriptions.getChildAt(1).findViewById(R.id.receiver_email)).getText().toString());
        sharedDiagnostics.getChildAt(0).performClick();
        Intent detail = shadowOf(byMe).getNextStartedActivity();
        // A diagnostic record opens its detail with type "2".
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("Scan at 12 weeks", detail.getStringExtra("dignostic_summary"));
    }

    @Test
    public void shareAndAddRefuseWhatTheServerCannotTake() throws Exception {
        // A fixed user id of 1 is used without a login; every check here is a refusal or a server
        // error.
        Activity share = start(ActivityShareMyData.class, "strUserId", "1", "senderEmail", "s@mail.in", "sharingOn", "on", "senderName", "");
        click(share, R.id.buttonShare);
        assertEquals("Please enter email", ((EditText) share.findViewById(R.id.edtReceiverEmail)).getError().toString());

        // the last box unticked: the count is 0 while the old ids string stays
        type(share, R.id.edtReceiverEmail, "r@mail.in");
        Constants.checkboxSelected = 0;
        // These values match what unticking the last box leaves: the count is back to 0 but the
        // old id string remains.
        Constants.shareCheckedItems = "[\"1\"]";
        click(share, R.id.buttonShare);
        assertEquals("Please select records to share", ShadowToast.getTextOfLatestToast());
        // The refusal must come before any dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());

        // ids the server does not know: status 0
        Constants.checkboxSelected = 1;
        // An id the server does not know makes it answer with status 0, which the screen shows as
        // an error toast.
        Constants.shareCheckedItems = "[\"999999\"]";
        click(share, R.id.buttonShare);
        waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));

        MedicalRecordThreeFragment form = start(MedicalRecordThreeFragment.class, "strUserId", "1");
        click(form, R.id.buttonAddRecord);
        assertEquals("Please enter summary of visit", ((EditText) form.findViewById(R.id.edtSummary)).getError().toString());
        // An empty summary is refused with a field error, and the form stays open.
        assertFalse(form.isFinishing());
    }
}
