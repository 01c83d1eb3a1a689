/*
 * Groups several one-argument functions behind a kind index. Kinds 0 to 8 map a DynamicScheme to a
 * tone as a boxed Double; most of these are constants, and kinds 1 and 2 switch on
 * MaterialDynamicColors.b. Kinds 9 to 13 and the default work on jsoup and collection values. Each
 * argument is cast only inside the branch that uses it, so the constant kinds accept any input,
 * including null.
 */
package app.color2;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.Variant;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Function;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.TagSet;

public final class ValueFunction implements Function {
    public final int kind;

    public ValueFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        Object valueOf;
        int i = this.kind;
        switch (i) {
            case 0:
                return Double.valueOf(10.0d);
            case 1:
                valueOf = MaterialDynamicColors.b((DynamicScheme) dynamicScheme) ? Double.valueOf(0.0d) : Double.valueOf(40.0d);
                return valueOf;
            case 2:
                valueOf = MaterialDynamicColors.b((DynamicScheme) dynamicScheme) ? Double.valueOf(25.0d) : Double.valueOf(40.0d);
                return valueOf;
            case 3:
                return Double.valueOf(87.0d);
            case 4:
                return Double.valueOf(30.0d);
            case 5:
                return Double.valueOf(90.0d);
            case 6:
                return Double.valueOf(96.0d);
            case 7: {
                DynamicScheme dynamicScheme2 = (DynamicScheme) dynamicScheme;
                Double tone;
                if (Variant.MONOCHROME == null) {
                    tone = 85.0d;
                } else {
                    if (MaterialDynamicColors.a(dynamicScheme2)) {
                        throw null;
                    }
                    tone = 90.0d;
                }
                return tone;
            }
            case 8:
                return Double.valueOf(0.0d);
            case 9:
                // Each call builds a new empty identity map, so callers never share state through
                // the result.
                return new IdentityHashMap();
            case 10:
                StringUtil.StringJoiner joiner = (StringUtil.StringJoiner) dynamicScheme;
                String sb = org.jsoup.internal.StringUtil.k(joiner.a);
                // After the string is built, the joiner's field a is set to null, so its contents
                // are read only once.
                joiner.a = null;
                return sb;
            case 11:
                // The result is a read-only view without a copy, so later changes to the given
                // list show through it.
                return Collections.unmodifiableList((List) dynamicScheme);
            case 12:
                Node node = (Node) dynamicScheme;
                List elements = Element.g;
                // A TextNode contributes its I() value, a node for which u("br") holds contributes
                // a newline, and every other node contributes an empty string.
                return node instanceof TextNode ? ((TextNode) node).I() : node.u("br") ? "\n" : "";
            case 13:
                String tagName = (String) dynamicScheme;
                TagSet tagSet = TagSet.c;
                // The tag name is not used; each call returns a new empty HashMap.
                return new HashMap();
            default:
                // Every kind above 13 or below 0 lands here and needs an Element argument.
                return ((org.jsoup.nodes.Element) dynamicScheme).z();
        }
    }
}
