/*
 * Walks ServiceActivity from its opening dialog to SelectServiceActivity. The dialog's positive
 * button is pressed, and ticking the agree box then opens TncActivity and enables confirm. The
 * test also checks that the terms page loads one fixed URL, and that confirm moves on and finishes
 * the terms screen.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.ServiceActivity;
import com.torsaren.wemixwallet.activity.TncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The terms screen, its terms page and its confirm button. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void agreeingOpensTheTermsPageAndConfirmGoesOnToTheChoiceOfWallet() {
        ServiceActivity terms = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // Setup shows an AlertDialog; after its positive button the main looper is idled so any
        // work it posted runs before confirm is checked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm stays disabled until the agree box is ticked.
        assertFalse(terms.binding.confirmButton.isEnabled());

        terms.binding.agreeCheckBox.performClick();
        // Idling runs posted work before the started intent and the button state are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(TncActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(terms.binding.confirmButton.isEnabled());

        TncActivity tnc = Robolectric.buildActivity(TncActivity.class, page).setup().get();
        // The WebView shadow records the last URL loaded, and the full address is asserted,
        // including its en path segment.
        assertEquals("https://wallet.test.example/app/en/terms.html",
                shadowOf(tnc.binding.webView).getLastLoadedUrl());

        terms.binding.confirmButton.performClick();
        assertEquals(SelectServiceActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        // Confirm both starts SelectServiceActivity and finishes the terms screen, so back does
        // not return to it.
        assertTrue(terms.isFinishing());
    }
}
