/*
 * Firebase ObjectEncoder that writes a Crashlytics RolloutAssignment as five named fields through
 * an ObjectEncoderContext. The shared INSTANCE and the static descriptors are created once with
 * the class and reused for every encode call. encode reads each getter and adds the fields in a
 * fixed order: rolloutId, parameterKey, parameterValue, variantId, templateVersion.
 */
package app.rollout;

import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    /**
     * The strings given to FieldDescriptor.of are the names the encoder writes, so changing one
     * changes the encoded field name.
     */
    public static final FieldDescriptor rolloutIdDescriptor = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor parameterKeyDescriptor = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValueDescriptor = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor variantIdDescriptor = FieldDescriptor.of("variantId");
    public static final FieldDescriptor templateVersionDescriptor = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts assume the encoder is called with a RolloutAssignment and an
        // ObjectEncoderContext; anything else throws ClassCastException.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(rolloutIdDescriptor, rolloutAssignment.getRolloutId());
        objectEncoderContext.add(parameterKeyDescriptor, rolloutAssignment.getParameterKey());
        objectEncoderContext.add(parameterValueDescriptor, rolloutAssignment.getParameterValue());
        objectEncoderContext.add(variantIdDescriptor, rolloutAssignment.getVariantId());
        // templateVersion goes through the long overload of add, a different value kind, so switching
        // the call changes how it is encoded.
        objectEncoderContext.add(templateVersionDescriptor, rolloutAssignment.getTemplateVersion());
    }
}
