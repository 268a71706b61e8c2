package org.apache.slide.common.xml;

/**
 * Mapping class from the Slide config: the namespace's "config" element. No field of it is
 * bound yet, so only the element itself is read and written.
 */
public class Config implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public Config() {
        super();
    } //-- org.apache.slide.common.xml.Config()

}
