package com.torsaren.wemixwallet.activity;

import app.base.DataBindingStep;

/**
 * Terms dialog callback whose accept step does nothing.
 */
public final class TermsCallback implements DataBindingStep {

    @Override
    public void onAccept() {
    }

}
