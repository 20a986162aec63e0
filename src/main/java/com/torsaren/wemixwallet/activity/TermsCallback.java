/*
 * A no-op confirm callback: ServiceActivity passes it to its terms dialog, so confirming triggers
 * nothing further.
 */
package com.torsaren.wemixwallet.activity;

import base.DataBindingStep;

public final class TermsCallback implements DataBindingStep {

    @Override
    public void onConfirm() {
    }

}
