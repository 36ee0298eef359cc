/*
 * Makes SpannableChecker treat a spannable as precomputed exactly when it is a PrecomputedText,
 * passing the type unchanged to the superclass.
 */
package com.torlevik.meetingcall.videocall;

import android.text.PrecomputedText;
import android.text.Spannable;

// Matches spannables that are PrecomputedText instances.
public final class PrecomputedTextChecker extends SpannableChecker {

  public PrecomputedTextChecker(int type) {
    super(type);
  }

  @Override
  public final boolean isPrecomputed(Spannable s) {
    return s instanceof PrecomputedText;
  }
}
