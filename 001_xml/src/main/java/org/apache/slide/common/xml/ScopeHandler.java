/*
 * Castor field handler for the nested scope elements in ScopeDescriptor. It reads children from a
 * parent Scope, creates a new Scope for each child element, and appends each child to its parent.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for nested scope elements.
 */
final class ScopeHandler
    extends XMLFieldHandler
{
    public Object getValue(Object object )
        throws IllegalStateException
    {
        Scope target = (Scope) object;
        return target.getScope();
    }
    
    public Object newInstance(Object parent)
    {
        // Returns a fresh, empty Scope that the unmarshaller fills before passing it to setValue.
        return new org.apache.slide.common.xml.Scope();
    }
    
    public void setValue(Object object, Object value)
        throws IllegalStateException, IllegalArgumentException
    {
        try {
            Scope target = (Scope) object;
            // Appends rather than replaces, so repeated child elements accumulate; a non-Scope
            // value becomes IllegalStateException.
            target.addScope( (org.apache.slide.common.xml.Scope)value);
        }
        catch (Exception ex) {
            throw new IllegalStateException(ex.toString());
        }
    }
}
