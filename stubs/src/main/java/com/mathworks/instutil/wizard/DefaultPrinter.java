// Stand-in for the maker's instutil library (not available here): prints through the Java print
// system after its print dialog; failures go to the exception handler.
package com.mathworks.instutil.wizard;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class DefaultPrinter implements Printer {
    private final ExceptionHandler exceptionHandler;
    private boolean printed = false;

    public DefaultPrinter(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public void print(final Component component) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            if (job.getPrintService() == null) {
                throw new PrinterException("No printer is available");
            }
            job.setPrintable(component instanceof Printable ? (Printable) component : new Printable() {
                // Anything else prints as it shows on screen, on one page.
                public int print(Graphics g, PageFormat format, int page) {
                    if (page > 0) {
                        return NO_SUCH_PAGE;
                    }
                    ((Graphics2D) g).translate(format.getImageableX(), format.getImageableY());
                    component.printAll(g);
                    return PAGE_EXISTS;
                }
            });
            if (job.printDialog()) {
                job.print();
                printed = true;
            }
        } catch (PrinterException e) {
            exceptionHandler.handleException(e);
        }
    }

    public boolean isPrinted() {
        return printed;
    }
}
