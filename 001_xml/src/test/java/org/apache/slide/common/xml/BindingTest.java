/*
 * Exercises the Castor-bound configuration beans by reading small XML strings, checking their
 * getters, and, for namespace and objectnode, writing them back out. Each sample declares the same
 * default namespace that the descriptors use. The namespace round-trip compares one marshal result
 * with a second unmarshal-and-marshal pass done by rewrite, so it checks that output is stable,
 * not that it matches fixed text. The last test shows that a missing required attribute fails
 * validation, both on a bean and on a parameter nested deep inside a namespace.
 */
package org.apache.slide.common.xml;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.ValidationException;
import org.junit.Test;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

public class BindingTest
{
    /**
     * Starts with a space so it can follow an element name directly, as in "<successor" + NS + "
     * number=...". Its URI is the one PermissionDescriptor sets as nsURI.
     */
    private static final String NS = " xmlns=\"opendav.exolab.org/schema\"";

    /**
     * Shared by two tests: one descriptorsstore, one contentstore with two parameters, a scope
     * tree three levels deep (/ holding /users holding /users/root), a basedata text and an empty
     * config element.
     */
    private static final String NAMESPACE = "<namespace" + NS + " name=\"slide\">"
        + "<descriptorsstore classname=\"a.Desc\" name=\"d\"/>"
        + "<contentstore classname=\"a.Content\" name=\"c\">"
        + "<parameter name=\"rootpath\">files</parameter><parameter name=\"version\">true</parameter>"
        + "</contentstore>"
        + "<scope match=\"/\" descriptorsstore=\"d\" contentstore=\"c\">"
        + "<scope match=\"/users\" type=\"t\"><scope match=\"/users/root\"/></scope></scope>"
        + "<basedata>/data</basedata><config/></namespace>";

    @Test
    public void readsDomainWithNamespaceDefs() throws Exception
    {
        // The first namespace-def has two access children and the second has none, so index order
        // and an empty child list are both covered.
        Domain domain = Domain.unmarshal(new StringReader("<domain" + NS + ">"
            + "<namespace-def initfile=\"a.xml\"><access>root</access><access>guest</access></namespace-def>"
            + "<namespace-def initfile=\"b.xml\"/></domain>"));
        assertEquals(2, domain.getNamespaceDefCount());
        assertEquals("a.xml", domain.getNamespaceDef(0).getInitfile());
        // Access values come back as an array in document order.
        assertArrayEquals(new String[] {"root", "guest"}, domain.getNamespaceDef(0).getAccess());
        assertEquals("b.xml", domain.getNamespaceDef(1).getInitfile());
    }

    @Test
    public void namespaceReadsAndWritesBackEqual() throws Exception
    {
        Namespace ns = Namespace.unmarshal(new StringReader(NAMESPACE));
        assertEquals("slide", ns.getName());
        assertEquals("d", ns.getDescriptorsstore(0).getName());
        Contentstore store = ns.getContentstore(0);
        assertEquals("a.Content", store.getClassname());
        assertEquals(2, store.getParameterCount());
        assertEquals("rootpath", store.getParameter(0).getName());
        assertEquals("files", store.getParameter(0).getValue());
        Scope scope = ns.getScope(0);
        assertEquals("c", scope.getContentstore());
        // getScope(0) is the /users scope, which alone carries type t; its own first child is
        // /users/root.
        assertEquals("t", scope.getScope(0).getType());
        assertEquals("/users/root", scope.getScope(0).getScope(0).getMatch());
        assertEquals("/data", ns.getBasedata());
        // An empty config element still yields an object, not null.
        assertNotNull(ns.getConfig());

        StringWriter out = new StringWriter();
        ns.marshal(out);
        // rewrite reads the output again and re-marshals it, so equality means a second pass
        // changes nothing.
        assertEquals(out.toString(), rewrite(out.toString()));

        StringWriter viaHandler = new StringWriter();
        // XMLSerializer is a SAX DocumentHandler, so this drives the handler overload of marshal;
        // its output must re-marshal to the same text the Writer overload gave.
        ns.marshal(new XMLSerializer(viaHandler, new OutputFormat()));
        assertEquals(out.toString(), rewrite(viaHandler.toString()));
    }

    @Test
    public void readsObjectnodeWithPermissionsAndChildren() throws Exception
    {
        Objectnode node = Objectnode.unmarshal(new StringReader("<objectnode" + NS
            + " classname=\"a.Node\" uri=\"/\"><permission action=\"/actions\" subject=\"/users/root\"/>"
            + "<objectnode classname=\"a.Node\" uri=\"/users\" target=\"/t\"/></objectnode>"));
        assertEquals("/", node.getUri());
        assertEquals("/users/root", node.getPermission(0).getSubject());
        assertEquals("/actions", node.getPermission(0).getAction());
        assertEquals("/t", node.getObjectnode(0).getTarget());
        StringWriter out = new StringWriter();
        node.marshal(out);
        // Re-reading the marshalled output shows that the nested objectnode and its uri survive
        // the round trip.
        assertEquals("/users", Objectnode.unmarshal(new StringReader(out.toString())).getObjectnode(0).getUri());
    }

    @Test
    public void readsLatestrevisionAndSuccessor() throws Exception
    {
        Latestrevision latest = Latestrevision.unmarshal(new StringReader(
            "<latestrevision" + NS + " number=\"1.2\" branch=\"main\"/>"));
        assertEquals("1.2", latest.getNumber());
        assertEquals("main", latest.getBranch());
        // Successor's only field is number, read from the attribute.
        assertEquals("1.3", Successor.unmarshal(new StringReader("<successor" + NS + " number=\"1.3\"/>")).getNumber());
    }

    @Test
    public void missingRequiredFieldFailsValidation() throws Exception
    {
        Contentstore store = new Contentstore();
        store.setClassname("a.Content");
        // Setting classname alone leaves name unset, so isValid is false and validate throws.
        assertFalse(store.isValid());
        try {
            store.validate();
            fail();
        } catch (ValidationException expected) {
        }
        store.setName("c");
        assertTrue(store.isValid());
        Namespace ns = Namespace.unmarshal(new StringReader(NAMESPACE));
        // Nulling one nested parameter's name makes the whole namespace invalid, so validation
        // reaches into children.
        ns.getContentstore(0).getParameter(0).setName(null);
        assertFalse(ns.isValid());
    }

    /**
     * Unmarshals xml as a Namespace and returns the text of marshalling it again.
     */
    private static String rewrite(String xml) throws Exception
    {
        StringWriter out = new StringWriter();
        Namespace.unmarshal(new StringReader(xml)).marshal(out);
        return out.toString();
    }
}
