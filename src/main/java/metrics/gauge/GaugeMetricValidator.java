package metrics.gauge;

import com.google.firebase.perf.metrics.validator.PerfMetricValidator;
import com.google.firebase.perf.v1.GaugeMetric;

/**
 * A class to validate {@link GaugeMetric} object.
 */
public final class GaugeMetricValidator extends PerfMetricValidator{
    public final GaugeMetric gaugeMetric;

    public GaugeMetricValidator(GaugeMetric gaugeMetric) {
        this.gaugeMetric = gaugeMetric;
    }

    /**
     * Valid only if M() holds and at least one of these holds: I() > 0, H() > 0, or both L() and
     * K().H().
     */
    @Override
    public final boolean a(){
        return gaugeMetric.M() && (gaugeMetric.I() > 0 ||
            gaugeMetric.H() > 0 ||
            gaugeMetric.L() && gaugeMetric.K().H());
    }
}
