package app.collections;

import app.util.GeneralUtils;

import com.google.android.gms.internal.common.zzr;

public final class CharMatcherSingle extends zzr {
    public final char character;

    public CharMatcherSingle(char c) {
        this.character = c;
    }

    @Override
    public final String toString() {
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        // These zeros are placeholders, and the loop below overwrites all four of them.
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        char c = this.character;
        for (int i = 0; i <= 3; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String valueOf = String.valueOf(cArr);
        return GeneralUtils.concatThree("CharMatcher.is('", valueOf, "')");
    }
}
