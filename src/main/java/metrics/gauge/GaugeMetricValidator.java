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
     * Valid only if it has a session id and at least one of these holds: CPU readings, memory
     * readings, or gauge metadata with the maximum app Java heap.
     */
    @Override
    public final boolean isValidPerfMetric(){
        return gaugeMetric.hasSessionId() && (gaugeMetric.getCpuMetricReadingsCount() > 0 ||
            gaugeMetric.getAndroidMemoryReadingsCount() > 0 ||
            gaugeMetric.hasGaugeMetadata() && gaugeMetric.getGaugeMetadata().hasMaxAppJavaHeapMemoryKb());
    }
}
