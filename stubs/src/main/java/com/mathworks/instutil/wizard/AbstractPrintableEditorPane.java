// Stand-in for the maker's instutil library (not available here): an editor pane that prints its
// text, page by page, for DefaultPrinter.
package com.mathworks.instutil.wizard;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JEditorPane;

public abstract class AbstractPrintableEditorPane extends JEditorPane implements Printable {
    private Printable pages;

    /** Called with what fails while printing. */
    protected abstract void handleException(Exception e);

    public int print(Graphics graphics, PageFormat format, int page) {
        try {
            // A print job asks for page 0 first; the text is laid out into pages then.
            if (page == 0 || pages == null) {
                pages = getPrintable(null, null);
            }
            return pages.print(graphics, format, page);
        } catch (PrinterException | RuntimeException e) {
            handleException(e);
            return NO_SUCH_PAGE;
        }
    }
}
