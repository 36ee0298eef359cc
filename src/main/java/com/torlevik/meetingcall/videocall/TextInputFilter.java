/*
 * Chooses how to filter text entering one TextView from CompatRegistry's load state, compared
 * against EmojiCompat's load-state constants. In the loading or default state, a single
 * ProcessorInitCallback, created once and kept in inputFilterHelper, is registered. Any other
 * state that is not succeeded returns the text unchanged without a callback.
 */
package com.torlevik.meetingcall.videocall;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs inserted text through CompatRegistry once it is ready; until then it passes text through and
 * waits.
 */
public final class TextInputFilter implements InputFilter {
   public final TextView textView;
   public ProcessorInitCallback inputFilterHelper;

   public TextInputFilter(TextView textView) {
      this.textView = textView;
   }

   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      TextView view = this.textView;
      // The layout editor preview gets the text unprocessed.
      if (view.isInEditMode()) {
         return source;
      } else {
         int loadState = CompatRegistry.getInstance().getLoadState();
         if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
            if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
               // Processing is skipped when source is null, and when the view sets its own whole
               // text into an empty buffer at position 0.
               if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != view.getText()) && source != null) {
                  if (start != 0 || end != source.length()) {
                     // InputFilter returns the replacement for source[start, end) only, so the
                     // slice is cut first; start 2 and end 5 process three characters.
                     source = source.subSequence(start, end);
                  }

                  source = CompatRegistry.getInstance().process(0, source.length(), source);
               }

               return source;
            }

            // This covers load states other than loading, succeeded and default.
            if (loadState != EmojiCompat.LOAD_STATE_DEFAULT) {
               return source;
            }
         }

         // Not ready yet: register a callback that refreshes the view once loading finishes.
         CompatRegistry processor = CompatRegistry.getInstance();
         if (this.inputFilterHelper == null) {
            this.inputFilterHelper = new ProcessorInitCallback(view, this);
         }

         processor.registerInitCallback(this.inputFilterHelper);
         return source;
      }
   }
}
