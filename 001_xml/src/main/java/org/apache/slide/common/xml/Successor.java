package org.apache.slide.common.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Mapping class from the Slide config: the "successor" element and its number
 */
public class Successor implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field number
     */
    private java.lang.String _number;


      //----------------/
     //- Constructors -/
    //----------------/

    public Successor() {
        super();
    } //-- org.apache.slide.common.xml.Successor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'number'.
     * 
     * @return the value of field 'number'.
     */
    public java.lang.String getNumber()
    {
        return this._number;
    } //-- java.lang.String getNumber() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other runtime exception from
            // validation still reaches the caller.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Serialises through Castor, so number is written as an attribute of a successor element
        // as SuccessorDescriptor defines.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Sets the value of field 'number'.
     * 
     * @param number the value of field 'number'.
     */
    public void setNumber(java.lang.String number)
    {
        this._number = number;
    } //-- void setNumber(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.Successor unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast holds for any successful return, because Castor is asked to build exactly this
        // class.
        return (org.apache.slide.common.xml.Successor) Unmarshaller.unmarshal(org.apache.slide.common.xml.Successor.class, reader);
    } //-- org.apache.slide.common.xml.Successor unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Checks against SuccessorDescriptor, where number is a required attribute.
        new Validator().validate(this);
    } //-- void validate() 
    
}
