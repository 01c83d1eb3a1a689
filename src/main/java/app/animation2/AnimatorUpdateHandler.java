/*
 * Forwards each ValueAnimator frame to one target object, acting by the kind fixed at
 * construction. The target is stored as Object and cast in onAnimationUpdate to the type its kind
 * expects, so a mismatched pair fails with ClassCastException on the first frame rather than when
 * the listener is built. Kinds 1, 2 and 4 read a Float animated value, the default branch reads an
 * Integer, and kinds 0 and 3 pass the whole animator to a static method of the target's class.
 */
package app.animation2;

import fade.AlphaAnimatedTarget;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

import ch.blick.news.blickUiComponents.dottedCircle.DottedCircleView;
import ch.blick.news.blickUiComponents.bravaRelView.BravaRelView;

import com.jwplayer.ui.views.c_2;

import viewalpha.AlphaTargetImpl;
import viewalpha.AlphaTarget;

                public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final int mKind;
                /**
                 * Runtime type must match mKind: DottedCircleView for 0, AlphaAnimatedTarget for
                 * 1, DefaultTimeBar for 2, BravaRelView for 3, AlphaTargetImpl for 4, c_2 for any
                 * other kind.
                 */
                public final Object mReference;

                //Constructor -------------------------------------------------------------------------------------------------------------------------------------
                public AnimatorUpdateHandler (final Object reference, final int kind)
                {
                    super ();

                    mKind = kind;
                    mReference = reference;
                }

                //Public Methods ----------------------------------------------------------------------------------------------------------------------------------
                @Override
                public void  onAnimationUpdate(final ValueAnimator animator)
                 {
                    switch (mKind)
                    {
                        case 0 :

                            DottedCircleView.onAnimationUpdate ((DottedCircleView) mReference, animator);
                            break;


                        case 1 :
                        {
                            final AlphaAnimatedTarget target = (AlphaAnimatedTarget) mReference;
                            final float alpha = (Float) animator.getAnimatedValue();
                            // Scales the 0 to 1 fraction to the 0 to 255 paint range, truncating,
                            // so 0.5 gives 127; the raw fraction is stored too, keeping both
                            // fields in step.
                            target.paint.setAlpha((int) (255.0F * alpha));
                            target.alphaFraction = alpha;
                            break;
                        }


                        case 2 :
                        {
                            final DefaultTimeBar bar = (DefaultTimeBar) mReference;
                            bar.scrubberScale = (Float) animator.getAnimatedValue();
                            // Limits the redraw to the seekBounds rectangle instead of the whole
                            // view.
                            bar.invalidate(bar.seekBounds);
                            break;
                        }


                        case 3 :

                            BravaRelView.updateShaderOf((BravaRelView) mReference, animator);
                            break;


                        case 4 :
                        {
                            final AlphaTarget target = (AlphaTargetImpl) mReference;
                            final float alpha = (Float) animator.getAnimatedValue();
                            target.view.setAlpha(alpha);
                            break;
                        }


                        // Any kind outside 0 to 4, negative ones included, lands here, so the
                        // animator must then produce Integer values.
                        default :
                        {
                            final c_2 progressView = (c_2) mReference;
                            final int progress = (Integer) animator.getAnimatedValue();
                            progressView.c.setProgress(progress);
                            break;
                        }
                    }
                }
            }
