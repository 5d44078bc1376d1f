/*
 * Parses XML into dom4j Documents from files, streams, readers, strings, URLs or input sources
 * through one lazily created DomSaxReader. Element handlers are kept in a map keyed by path.
 * Before every read, createConfiguredReader clears the reader's handlers and reinstalls each map
 * entry wrapped in an ElementReplacer, along with the element handler, the whitespace setting and
 * the XMLReader. Each read method turns an XmlTransformException into a DocumentException built
 * from its cause.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.dom4j.ElementHandler;
import org.dom4j.io.ElementModifier;

public class XmlDocumentReader
{

	/**
	 * The map, not the reader, is the lasting record of handlers; the reader's own handler list is
	 * rebuilt from it on each read.
	 */
	private HashMap<String, ElementModifier>	handlers	= new HashMap<>();

	private XMLReader							xmlReader;

	private DomSaxReader						reader;

	private boolean								ignoreWhitespace;

	private ElementHandler						entityResolver;

	public XmlDocumentReader( )
	{
	}

	public XmlDocumentReader( boolean ignoreWhitespace )
	{
		this.ignoreWhitespace = ignoreWhitespace;
	}

	public XmlDocumentReader( XMLReader xmlReader )
	{
		this.xmlReader = xmlReader;
	}

	public XmlDocumentReader( XMLReader xmlReader, boolean ignoreWhitespace )
	{
		this.xmlReader = xmlReader;
		this.ignoreWhitespace = ignoreWhitespace;
	}

	public void addHandler( String path, ElementModifier handler )
	{
		// A second handler for the same path replaces the first one, and the change takes effect
		// at the next read.
		handlers.put( path, handler );
	}

	public DocumentFactory getDocumentFactory( )
	{
		return getDocumentReader( ).getDocumentFactory( );
	}

	public ElementHandler getEntityResolver( )
	{
		return entityResolver;
	}

	public boolean isIgnoreWhitespace( )
	{
		return ignoreWhitespace;
	}

	public Document readFile( File file ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( file );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readStream( InputStream stream ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( stream );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readStreamWithEncoding( InputStream stream, String enc ) throws DocumentException
	{
		try
		{
			InputSource source = new InputSource( stream );
			source.setEncoding( enc );
			return createConfiguredReader( ).read( source );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readReader( Reader reader ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( reader );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readReaderWithEncoding( Reader reader, String enc ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( reader );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readString( String text ) throws DocumentException
	{
		try
		{
			// Wrapping the text in a StringReader means it is parsed as characters, so an encoding
			// named in its XML declaration does not affect decoding.
			return createConfiguredReader( ).read( new StringReader( text ) );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readUrl( URL url ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( url );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public Document readInputSource( InputSource source ) throws DocumentException
	{
		try
		{
			return createConfiguredReader( ).read( source );
		}
		catch( XmlTransformException e )
		{
			Throwable ex = e.getCause( );
			throw new DocumentException( ex.getMessage( ), ex );
		}
	}

	public void removeHandler( String path )
	{
		handlers.remove( path );
		// The path is removed from both places, so the reader stops using it at once and the next
		// read does not reinstall it.
		getDocumentReader( ).removeHandler( path );
	}

	public void clearHandlers( )
	{
		handlers.clear( );
		getDocumentReader( ).resetHandlers( );
	}

	public void setDocumentFactory( DocumentFactory documentFactory )
	{
		getDocumentReader( ).setDocumentFactory( documentFactory );
	}

	public void setEntityResolver( ElementHandler entityResolver )
	{
		this.entityResolver = entityResolver;
	}

	private XMLReader getXmlReader( ) throws SAXException
	{
		if( xmlReader == null )
		{
			// Created on the first read and then reused for every later read on this instance.
			xmlReader = XmlReaderFactory.createXMLReader( false );
		}
		return xmlReader;
	}

	private DomSaxReader getDocumentReader( )
	{
		if( reader == null )
		{
			reader = new DomSaxReader( );
		}
		return reader;
	}

	private SAXReader createConfiguredReader( ) throws DocumentException
	{
		try
		{
			DomSaxReader reader = getDocumentReader( );
			// ignoreWhitespace is set only by the constructors, so stripping is switched on at the
			// first read and stays on for the shared reader.
			if( isIgnoreWhitespace( ) )
			{
				this.reader.setStripWhitespaceText( true );
			}
			// Clearing first keeps handlers that were removed from the map out of the reader, and
			// stops a repeated read from installing the same path twice.
			reader.resetHandlers( );
			for( Map.Entry<String, ElementModifier> handerEntry : handlers.entrySet( ) )
			{
				ElementReplacer old = new ElementReplacer( handerEntry.getValue( ) );
				reader.addHandler( handerEntry.getKey( ), old );
			}
			// The value given to setEntityResolver is installed as the reader's element handler;
			// it is null when none was set.
			reader.setElementHandler( getEntityResolver( ) );
			reader.setXMLReader( getXmlReader( ) );
			return reader;
		}
		catch( SAXException e )
		{
			// A failure while creating the XMLReader is reported as a DocumentException, the same
			// type the read methods declare.
			throw new DocumentException( e.getMessage( ), e );
		}
	}
}
