/*
 * Keeps a growable array stack of dom4j Elements and lets callers register listeners by XPath on a
 * PathDispatcher, creating that dispatcher on first use by watch, unwatch or getPath. Relative
 * paths are resolved against the dispatcher's current path before registration. push, pop and
 * peekCurrent move a top index, and reset empties the stack by moving that index without clearing
 * the array.
 */
package unnamed;

import org.dom4j.Element;

public class ElementStack
   implements ElementEvent
{
   /**
    * Index of the top element; -1 means empty and size() returns index + 1.
    */
   public int index = -1;
   public Element[] elements;
   private PathDispatcher root = null;

   public ElementStack()
   {
      this(50);
   }

   public ElementStack(int size)
   {
      elements = new Element[size];
   }

   /**
    * Absolute paths pass through unchanged; relative ones are joined to the current path, e.g.
    * current "/a" with "b" gives "/a/b", while current "/" gives "/b" without a doubled slash.
    */
   private String resolvePath( String xpath )
   {
      String path = "";
      if ( root == null )
      {
         setRoot( new PathDispatcher() );;
      }

      if ( !xpath.startsWith( "/" ) )
      {
         if ( getPath().equals( "/" ) )
         {
        	 path = getPath() + xpath;
         }
         else
         {
        	 path = getPath() + "/" + xpath;
         }
      }
      else
      {
    	  path = xpath;
      }
      return path;
   }

   @Override
   public Element getCurrentElement()
   {
      return peekCurrent();
   }

   @Override
   public Element getElement( int index )
   {
      // Reads the backing array directly, so slots above the top can still hold elements left by
      // pop or reset; indexes outside the array give null.
      Element e;
      try
      {
         e = elements[index];
      }
      catch( ArrayIndexOutOfBoundsException ex )
      {
         e = null;
      }
      return e;
   }

   @Override
   public void watch( String xpath, TrackedItemListener listener )
   {
      // resolve first so that a missing root is created before it is used
      String path = resolvePath( xpath );
      root.addListener( path, listener );
   }

   @Override
   public void unwatch( String xpath )
   {
      String path = resolvePath( xpath );
      root.removeListener( path );
   }

   public void reset()
   {
      index = -1;
   }

   public boolean exists( String xpath )
   {
      return root.hasListener( xpath );
   }

   public PathDispatcher getRoot()
   {
      return root;
   }

   @Override
   public String getPath()
   {
      if ( root == null )
      {
         setRoot( new PathDispatcher() );
      }
      return root.getPath();
   }

   public Element peekCurrent()
   {
      if ( index < 0 )
         return null;
      return elements[index];
   }

   /**
    * Returns the top and moves index down without clearing the slot.
    */
   public Element pop()
   {
      if ( index < 0 )
         return null;
      return elements[index--];

   }

   public void push( Element node )
   {
      // With the default capacity of 50, the 51st push makes index 50, doubles storage to 100 and
      // copies the old slots before storing.
      int oldlen = elements.length;
      index++;
      if ( index >= oldlen )
      {
         grow( oldlen * 2 );
      }
      elements[index] = node;
   }

   public void grow( int len )
   {
      Element[] a = elements;
      elements = new Element[len];
      System.arraycopy( a, 0, elements, 0, a.length );
   }

   public void setRoot( PathDispatcher root )
   {
      this.root = root;
   }

   @Override
   public int size()
   {
      return index + 1;
   }

}
