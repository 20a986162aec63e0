/*
 * Supplies a fragment's arguments Bundle each time it is invoked, so a NavArgsLazy can build typed
 * navigation arguments on first use; it throws IllegalStateException when the fragment has no
 * arguments.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



public final class ArgumentsProvider extends Lambda implements Function0 {

    public final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = $this_navArgs.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append($this_navArgs).append(" has null arguments").toString());
        }
        return arguments;
    }

}
