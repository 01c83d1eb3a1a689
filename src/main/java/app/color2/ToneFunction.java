/*
 * Maps a DynamicScheme to a single tone, boxed as a Double and chosen by the kind fixed at
 * construction. Most kinds return a constant, while kinds 7, 15, 16 and 21 call
 * MaterialDynamicColors.b and kinds 1 and 15 call MaterialDynamicColors.a on the scheme. The
 * argument is cast to DynamicScheme before the switch, so every kind, constant ones included,
 * throws ClassCastException for any other argument type.
 */
package app.color2;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.Variant;
import com.google.android.material.color.utilities.ViewingConditions;

import java.util.function.Function;

public final class ToneFunction implements Function {
    /**
     * The switch index in apply; any value not listed, including negatives and anything above 28,
     * falls to the default of 90.0.
     */
    public final int kind;

    public ToneFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        double tone;
        int i = this.kind;
        DynamicScheme dynamicScheme2 = (DynamicScheme) dynamicScheme;
        // Cases that set tone break out to the one boxing return at the end, while cases 1, 7 and
        // 21 return on their own.
        switch (i) {
            case 0:
                tone = 98.0d;
                break;
            case 1:
                if (MaterialDynamicColors.a(dynamicScheme2)) {
                    ViewingConditions.a(80.0d);
                    throw null;
                }
                return Variant.MONOCHROME == null ? Double.valueOf(25.0d) : Double.valueOf(90.0d);
            case 2:
                tone = 98.0d;
                break;
            case 3:
                tone = 92.0d;
                break;
            case 4:
                tone = 10.0d;
                break;
            case 5:
                tone = 80.0d;
                break;
            case 6:
                tone = 98.0d;
                break;
            case 7:
                // Kinds 7 and 21 share this rule: 90.0 when b holds for the scheme, otherwise
                // 100.0.
                return MaterialDynamicColors.b(dynamicScheme2) ? Double.valueOf(90.0d) : Double.valueOf(100.0d);
            case 8:
                tone = 80.0d;
                break;
            case 9:
                tone = 100.0d;
                break;
            case 10:
            // Kinds 10 to 14 fall through to one shared value of 90.0, the same value the default
            // gives.
            case 11:
            case 12:
            case 13:
            case 14:
                tone = 90.0d;
                break;
            case 15:
                // b is tested first, so when it holds the scheme gets 49.0 and a is never
                // evaluated.
                if (MaterialDynamicColors.b(dynamicScheme2)) {
                    tone = 49.0d;
                } else {
                    if (MaterialDynamicColors.a(dynamicScheme2)) {
                        throw null;
                    }
                    tone = 90.0d;
                }
                break;
            case 16:
                // The result of b is discarded, so kind 16 yields 100.0 whatever b returns, and b
                // still runs for each call.
                MaterialDynamicColors.b(dynamicScheme2);
                tone = 100.0d;
                break;
            case 17:
                tone = 40.0d;
                break;
            case 18:
                tone = 100.0d;
                break;
            case 19:
                tone = 50.0d;
                break;
            case 20:
                tone = 95.0d;
                break;
            case 21:
                return MaterialDynamicColors.b(dynamicScheme2) ? Double.valueOf(90.0d) : Double.valueOf(100.0d);
            case 22:
                tone = 40.0d;
                break;
            case 23:
                tone = 90.0d;
                break;
            case 24:
                tone = 94.0d;
                break;
            case 25:
                tone = 30.0d;
                break;
            case 26:
                tone = 20.0d;
                break;
            case 27:
                tone = 10.0d;
                break;
            case 28:
                tone = 80.0d;
                break;
            default:
                tone = 90.0d;
                break;
        }
        return Double.valueOf(tone);
    }
}
