/*
 * Maps a DynamicScheme to a tone as a boxed Double, or, for any kind other than 0 to 2, casts a
 * jsoup Node to the Class held in owner. Kinds 0 to 2 read owner as a MaterialDynamicColors and
 * ask MaterialDynamicColors.a about the scheme; kind 1 asks MaterialDynamicColors.b first. On a
 * true answer the code evaluates the Function in field a of c(), e() or d() and passes the result
 * through DynamicColor.a; otherwise it returns a fixed value.
 */
package app.color2;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.Variant;

import java.util.function.Function;

import org.jsoup.nodes.Node;

public final class ColorFunction implements Function {
    /**
     * Chooses the branch in apply; any value outside 0 to 2 takes the casting branch, so a kind
     * that does not match owner fails with ClassCastException at call time.
     */
    public final int kind;
    /**
     * Its required type depends on kind: a MaterialDynamicColors for kinds 0 to 2, a Class for
     * every other kind.
     */
    public final Object owner;

    public ColorFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        Double DoubleVal;
        Function function;
        int i = this.kind;

        switch (i) {
            case 0: {
                MaterialDynamicColors materialDynamicColors = (MaterialDynamicColors) this.owner;
                DynamicScheme dynamicScheme2 = (DynamicScheme) dynamicScheme;

                if (MaterialDynamicColors.a(dynamicScheme2)) {
                    DynamicScheme dSch = dynamicScheme2;
                    // The cast to Double requires the Function in c().a to produce a Double for
                    // this scheme; a null result would throw NullPointerException when unboxed.
                    double dynamicColor2 = DynamicColor.a(((Double) materialDynamicColors.c().a.apply(dSch)).doubleValue());
                    DoubleVal = Double.valueOf(dynamicColor2);
                } else {
                    Variant variant = Variant.MONOCHROME;
                    DoubleVal = variant == null ? Double.valueOf(100.0d) : Double.valueOf(10.0d);
                }

                return DoubleVal;
            }

            case 1: {
                MaterialDynamicColors materialDynamicColors = (MaterialDynamicColors) this.owner;
                DynamicScheme dynamicScheme2 = (DynamicScheme) dynamicScheme;
                Object function2;
                // b is tested before a, so a scheme for which both hold gets 100.0 and never
                // reaches the derived tone from e().a.
                if (MaterialDynamicColors.b(dynamicScheme2)) {
                    function2 = Double.valueOf(100.0d);
                } else if (MaterialDynamicColors.a(dynamicScheme2)) {
                    function = materialDynamicColors.e().a;
                    return Double.valueOf(DynamicColor.a(((Double) function.apply(dynamicScheme2)).doubleValue()));
                } else {
                    function2 = Double.valueOf(10.0d);
                }

                return function2;
            }

            case 2: {
                MaterialDynamicColors materialDynamicColors = (MaterialDynamicColors) this.owner;
                DynamicScheme dynamicScheme2 = (DynamicScheme) dynamicScheme;

                if (MaterialDynamicColors.a(dynamicScheme2)) {
                    function = materialDynamicColors.d().a;
                    return Double.valueOf(DynamicColor.a(((Double) function.apply(dynamicScheme2)).doubleValue()));
                }
                return Double.valueOf(10.0d);
            }

            default:
                // Class.cast throws ClassCastException when the node is not an instance of the
                // held class, and it returns a null argument unchanged.
                return ((Class) this.owner).cast((Node) dynamicScheme);
        }
    }
}
