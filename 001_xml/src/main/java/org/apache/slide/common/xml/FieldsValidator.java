package org.apache.slide.common.xml;

import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class validator returned by the descriptors' getValidator. Each field is checked by a Castor
 * FieldValidator: a required field must be set (a required list must hold at least one entry),
 * and the values of bound classes are validated in turn.
 */
final class FieldsValidator
    implements TypeValidator
{
    private final ClassDescriptor descriptor;

    FieldsValidator(ClassDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public void validate(Object object)
        throws ValidationException
    {
        FieldDescriptor[] fields = descriptor.getFields();
        for (int i = 0; i < fields.length; i++) {
            FieldValidator validator = new FieldValidator();
            if (fields[i].isRequired()) validator.setMinOccurs(1);
            validator.setDescriptor((XMLFieldDescriptor) fields[i]);
            validator.validate(object, null);
        }
    }
}
