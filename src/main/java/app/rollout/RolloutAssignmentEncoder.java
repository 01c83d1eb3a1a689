package app.rollout;

import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes a RolloutAssignment field by field. It holds no state, so the single INSTANCE is shared.
 */
public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    /**
     * These names become the keys in the encoded output. Renaming one changes the format consumers
     * read.
     */
    public static final FieldDescriptor rolloutIdDescriptor = FieldDescriptor.a("rolloutId");
    public static final FieldDescriptor parameterKeyDescriptor = FieldDescriptor.a("parameterKey");
    public static final FieldDescriptor parameterValueDescriptor = FieldDescriptor.a("parameterValue");
    public static final FieldDescriptor variantIdDescriptor = FieldDescriptor.a("variantId");
    public static final FieldDescriptor templateVersionDescriptor = FieldDescriptor.a("templateVersion");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        RolloutAssignment rolloutAssignment = (RolloutAssignment) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Fields are written in this order, which sets the field order in sequential output such
        // as JSON.
        objectEncoderContext.f(rolloutIdDescriptor, rolloutAssignment.c());
        objectEncoderContext.f(parameterKeyDescriptor, rolloutAssignment.a());
        objectEncoderContext.f(parameterValueDescriptor, rolloutAssignment.b());
        objectEncoderContext.f(variantIdDescriptor, rolloutAssignment.e());
        // templateVersion goes through b() rather than f(), a different value kind, so switching
        // the call changes how it is encoded.
        objectEncoderContext.b(templateVersionDescriptor, rolloutAssignment.d());
    }
}
