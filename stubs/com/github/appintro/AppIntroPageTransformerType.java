// Stand-in for AppIntro 6 (com.github.appintro): the kinds of page animation a slide pager can use.
package com.github.appintro;

import android.view.View;

public abstract class AppIntroPageTransformerType {

    private AppIntroPageTransformerType() {
    }

    /** Moves and styles one page; position is 0 when the page is centred, -1 / 1 one page left / right. */
    abstract void transformPage(View page, float position);

    /** The leaving page slides off; the coming page fades in and grows from behind. */
    public static final class Depth extends AppIntroPageTransformerType {
        public static final Depth INSTANCE = new Depth();

        private Depth() {
        }

        @Override
        void transformPage(View page, float position) {
            if (position < -1f || position > 1f) {
                // Off screen.
                page.setAlpha(0f);
            } else if (position <= 0f) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                float scale = 0.75f + 0.25f * (1f - position);
                page.setAlpha(1f - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
