/*
 * Holds one set of viewing-condition parameters and builds a shared default once, at class load,
 * from the background luminance, white point and XYZ-to-RGB matrix in ColorConversion. The static
 * block turns the white point into RGB and derives an adaptation degree and per-channel adaptation
 * factors. It also derives a luminance-adaptation factor and terms based on the background ratio,
 * then sends the adapted white through a compressive response to get an achromatic value.
 * Instances only store what the constructor receives, and the array is kept by reference.
 */
package app.color;

public final class ColorAppearance {

    public static final ColorAppearance DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float baseExponent;
    public final float surroundFactor;
    public final float discountFactor;
    public final float lightnessFactor;
    public final float[] whitePoint;
    public final float flFactor;
    public final float nonlinearAdaptation;
    public final float lightness;

    // Default instance derived from the reference white point and background luminance
    static {
        // Adapting luminance is the background Y times a fixed factor, divided by 100. Every later
        // term depends on it.
        float luminance = (float) (ColorConversion.backgroundY() * 63.66197723675813 / 100.0);
        float[] white = ColorConversion.WHITE_POINT;
        float[][] matrix = ColorConversion.XYZ_TO_RGB;
        float redWhite = matrix[0][0] * white[0] + matrix[0][1] * white[1] + matrix[0][2] * white[2];
        float greenWhite = matrix[1][0] * white[0] + matrix[1][1] * white[1] + matrix[1][2] * white[2];
        float blueWhite = white[0] * matrix[2][0] + white[1] * matrix[2][1] + white[2] * matrix[2][2];
        // The condition compares two constants, so surround is always 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Clamps the degree to the range 0 to 1, so each channel factor below stays a blend
        // between full adaptation and none.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 divided by the white's channel with 1, weighted by the degree:
        // degree 1 gives 100/white, and degree 0 gives 1.
        float[] rgbD = {
                100.0F / redWhite * degree + 1.0F - degree,
                100.0F / greenWhite * degree + 1.0F - degree,
                100.0F / blueWhite * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        float backgroundRatio = ColorConversion.backgroundY() / white[1];
        double backgroundRatioValue = backgroundRatio;
        float z = (float) Math.sqrt(backgroundRatioValue) + 1.48F;
        // For a background ratio of 0.2, 0.2^0.2 is about 0.725, so this factor comes out near
        // 1.0.
        float nbb = 0.725F / (float) Math.pow(backgroundRatioValue, 0.2);
        float[] rgbF = {
                (float) Math.pow(rgbD[0] * fl * redWhite / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * fl * greenWhite / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * fl * blueWhite / 100.0, 0.42)};
        // Each response is 400·F/(F+27.13), which rises with F but stays below 400.
        float[] rgbA = {
                rgbF[0] * 400.0F / (rgbF[0] + 27.13F),
                rgbF[1] * 400.0F / (rgbF[1] + 27.13F),
                400.0F * rgbF[2] / (rgbF[2] + 27.13F)};
        float achromatic = (rgbA[2] * 0.05F + (rgbA[0] * 2.0F + rgbA[1])) * nbb;
        // Arguments map by position, not by name. The background ratio goes into
        // adaptingLuminance, and nbb goes into both baseExponent and surroundFactor. The surround
        // constant goes into discountFactor and rgbD into whitePoint. The fourth root of fl goes
        // into nonlinearAdaptation, and z goes into lightness.
        DEFAULT = new ColorAppearance(backgroundRatio, achromatic, nbb, nbb, surround, 1.0F, rgbD, fl,
                (float) Math.pow(fl, 0.25), z);
    }

    public ColorAppearance(
            float adaptingLuminance,
            float achromaticResponse,
            float baseExponent,
            float surroundFactor,
            float discountFactor,
            float lightnessFactor,
            float[] whitePoint,
            float flFactor,
            float nonlinearAdaptation,
            float lightness) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.baseExponent = baseExponent;
        this.surroundFactor = surroundFactor;
        this.discountFactor = discountFactor;
        this.lightnessFactor = lightnessFactor;
        this.whitePoint = whitePoint;
        this.flFactor = flFactor;
        this.nonlinearAdaptation = nonlinearAdaptation;
        this.lightness = lightness;
    }

}
