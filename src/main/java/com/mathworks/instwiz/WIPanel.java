/*
 * Provides an abstract wizard page that paints its own background and navigation strip and is
 * shown through the application's card panel. flipForwardTo and flipBackTo both run preDisplay,
 * select the page, run postDisplay, then apply the default button, focus and title stored earlier
 * by setDefaults. layoutButtons gives the navigation buttons one shared width, the widest
 * preferred width among the resource button labels, and records a button height that
 * paintComponent later uses to size the navigation strip.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.wizard.WizardPaintFactory;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public abstract class WIPanel extends JPanel implements Flippable {

    private final InstWizardIntf app;

    /**
     * Default button, focus target and title are stored by setDefaults and take effect only the
     * next time display runs.
     */
    private JButton fDefault;
    private Component fFocus;
    private String fTitle;
    /**
     * Page that back() returns to; set only by flipForwardTo, so back() needs a forward flip first
     * or it throws NullPointerException.
     */
    private Flippable fPreviousPanel;
    /**
     * Zero means not yet computed; getMaxButtonWidth fills it and reuses it afterwards.
     */
    private int maxButtonWidth;
    /**
     * Preferred height of the last button resized by layoutButtons; stays zero until then, which
     * paintComponent reads as a strip of only twice the spacing.
     */
    private int buttonHeight;
    private final Font boldFont;
    private final int space;

    protected WIPanel(final InstWizardIntf theInstance, final ComponentName componentName) {
        this(theInstance, componentName, new BorderLayout());
    }

    /**
     * Non-opaque so the super.paintComponent call at the end of paintComponent does not paint over
     * the background drawn there; being a focus cycle root keeps tab traversal inside this page
     * under the given policy.
     */
    protected WIPanel(final InstWizardIntf theInstance, final ComponentName componentName, final LayoutManager layout) {
        super(layout);
        boldFont = theInstance.getFontHandler().getFont().deriveFont(Font.BOLD);
        app = theInstance;
        space = getSpace(app);
        setName(componentName.toString());
        setFocusTraversalPolicy(new WILayoutFocusTraversalPolicy());
        setFocusCycleRoot(true);
        setOpaque(false);
    }

    /**
     * Parses the resource value as an int, so a missing or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public static int getSpace(InstWizardIntf instance) {
        return Integer.parseInt(instance.getResources().getString("space"));
    }

    public static Insets getTextFieldInsets(InstWizardIntf app) {
        InstUtilResourceBundle res = app.getResources();
        final int top = Integer.parseInt(res.getString("top"));
        final int left = Integer.parseInt(res.getString("left"));
        final int bottom = Integer.parseInt(res.getString("bottom"));
        final int right = Integer.parseInt(res.getString("right"));

        return new Insets(top, left, bottom, right);
    }

    public final void flipForwardTo(final Flippable flippable) {
        fPreviousPanel = flippable;
        display();
    }

    /**
     * Leaves the recorded previous page unchanged, so back() from here still goes one step further
     * back.
     */
    public final void flipBackTo() {
        display();
    }

    /**
     * postDisplay runs after the page is selected but before the stored defaults are read, so a
     * postDisplay that calls setDefaults still affects this display.
     */
    private void display() {
        preDisplay();
        app.getCardPanel().selectPanel(this);
        postDisplay();
        // A null default button leaves whatever default the root pane already had.
        if (fDefault != null) {
            app.getRootPane().setDefaultButton(fDefault);
        }
        if (fFocus!=null && fFocus.isEnabled()) {
            fFocus.requestFocusInWindow();
        }
        else {
            FocusTraversalPolicy policy = getFocusTraversalPolicy();
            // With no focus component set, the search starts after the page's last component, that
            // is at its first, and stops back at the last when no component is enabled. A page with
            // nothing that can take focus leaves focus where it is.
            Component from = fFocus != null ? fFocus : policy.getLastComponent(this);
            // A disabled fFocus is the start point instead, so the search begins at the component
            // after it and ends on coming back to it; a null from getComponentAfter also ends it.
            Component firstEnabled = from != null ? policy.getComponentAfter(this, from) : null;
            while(firstEnabled != null && !firstEnabled.isEnabled() && !firstEnabled.equals(from)) {
                firstEnabled = policy.getComponentAfter(this, firstEnabled);
            }
            if (firstEnabled != null) {
                firstEnabled.requestFocusInWindow();
            }
        }
        app.setTitle(fTitle);
    }

    public void back() {
        fPreviousPanel.flipBackTo();
    }

    protected final void setDefaults(final JButton defaultButton,
                                     final Component focusComponent,
                                     final String title) {
        fDefault = defaultButton;
        fFocus = focusComponent;
        fTitle = title;
    }

    /**
     * Each call builds a new navigation panel with fresh main and footer image labels and places
     * the given buttons on the right.
     */
    protected final JPanel layoutButtons(final JButton[] buttons) {
        WINavigationPanelBuilder navigationPanelBuilder = createNavigationPanelBuilder();
        addRightButtons(buttons, navigationPanelBuilder);
        return navigationPanelBuilder.buildNavigationPanel();
    }

    private void addRightButtons(JButton[] buttons, WINavigationPanelBuilder navigationPanelBuilder) {
        resizeButtons(buttons);
        navigationPanelBuilder.addRightAnchoredButtons(buttons);
    }

    private void resizeButtons(AbstractButton... buttons) {
        for (final AbstractButton button : buttons) {
            resizeButton(button);
        }
    }

    /**
     * Width is shared by all buttons; height is each button's own preferred height, read before
     * setPreferredSize overwrites it.
     */
    private void resizeButton(final AbstractButton button) {
        button.setPreferredSize(new Dimension(getMaxButtonWidth(), getButtonHeight(button)));
    }

    /**
     * Also stores the height in buttonHeight, so the last button laid out decides the strip height
     * painted by paintComponent.
     */
    private int getButtonHeight(final AbstractButton button) {
        buttonHeight = button.getPreferredSize().height;
        return buttonHeight;
    }

    private WINavigationPanelBuilder createNavigationPanelBuilder() {
        return new WINavigationPanelBuilder(createMainImageLabel(), createFooterImageLabel());
    }

    protected final JPanel layoutButtons(final JButton[] leftButtons,
                                   final JButton[] rightHandButtons) {
        WINavigationPanelBuilder navigationPanelBuilder = createNavigationPanelBuilder();
        addCenterButtons(leftButtons, navigationPanelBuilder);
        addRightButtons(rightHandButtons, navigationPanelBuilder);
        return navigationPanelBuilder.buildNavigationPanel();
    }

    private void addCenterButtons(JButton[] leftButtons, WINavigationPanelBuilder navigationPanelBuilder) {
        resizeButtons(leftButtons);
        navigationPanelBuilder.addLeftAnchoredButtons(leftButtons);
    }

    /**
     * A path not found by this class's class loader yields an empty ImageIcon instead of null.
     */
    protected final ImageIcon getImageForPath(final String path) {
        final URL url = WIPanel.class.getClassLoader().getResource(path);
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }

    /**
     * Reads once from standard input into a 256-byte buffer, so longer input is cut off and the
     * rest stays unread; an exception is reported to the application and leaves the result empty.
     * Bytes are decoded with the platform default charset and surrounding whitespace, including
     * the line end, is trimmed.
     */
    protected final String getInput() {
        byte[] buffer = new byte[256];
        int length = 0;
        try {
            length = System.in.read(buffer);
        } catch (Throwable t) {
            app.exception(t, false);
        }
        // read() returns -1 at end of stream
        if (length < 0) {
            length = 0;
        }
        return new String(buffer, 0, length).trim();
    }

    /**
     * Only when the wizard is not interactive or runs from the command line, and has not been
     * cancelled, starts a one-shot timer that later clicks the current page's next button.
     */
    protected final void doSilent() {
        if ((!app.isInteractive()) || app.isCommandLine()) {
            if (!app.isCancelled()) {
                new WISilentTimer(app);
            }
        }
    }

    public final InstWizardIntf getApp() {
        return app;
    }

    protected final Font getBoldFont() {
        return boldFont;
    }


    /**
     * The silent timer's listener clicks this button to advance; a null return makes it do
     * nothing.
     */
    public abstract JButton getNextButton();

    public void preDisplay() {
    }

    /**
     * Hook run after selection, before the default button, focus and title are applied.
     */
    public void postDisplay() {
    }

    public final int getSpace() {
        return space;
    }

    public final InstUtilResourceBundle getResources() {
        return app.getResources();
    }

    /**
     * Builds a throwaway WIButton for each label key and keeps the widest preferred width, e.g.
     * widths 80, 72, 90 and 85 give 90. If every width is zero the result stays zero and is
     * recomputed on each call.
     */
    private int getMaxButtonWidth() {
        if (maxButtonWidth == 0) {
            InstUtilResourceBundle resources = app.getResources();
            for (final String bottomButtonTextResourceKey : getBottomButtonTextResourceKeys()) {
                final String buttonLabel = resources.getString(bottomButtonTextResourceKey);
                WIButton wiButton = new WIButton(app, buttonLabel, 0, "", new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                    }
                });

                int buttonWidth = wiButton.getPreferredSize().width;
                if (buttonWidth > maxButtonWidth) {
                    maxButtonWidth = buttonWidth;
                }
            }
        }
        return maxButtonWidth;
    }

    /**
     * Subclasses can override to make the shared width fit other labels; a new list is built on
     * each call.
     */
    protected Collection<String> getBottomButtonTextResourceKeys() {
        Collection<String> bottomButtonTextResourceKeys = new ArrayList<String>();
        bottomButtonTextResourceKeys.add("button.next");
        bottomButtonTextResourceKeys.add("button.back");
        bottomButtonTextResourceKeys.add("button.cancel");
        bottomButtonTextResourceKeys.add("button.finish");
        return bottomButtonTextResourceKeys;
    }

    protected final String getTitle() {
        return fTitle;
    }

    @Override
    protected final void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        // Example: button height 25 and space 10 give a 45-pixel strip; on a 500-pixel panel the
        // background fills rows 0 to 454 and the strip rows 455 to 499.
        final int navHeight = buttonHeight + (2 * space);
        final int backgroundHeight = getHeight() - navHeight;
        final Paint backgroundPaint;
        final Paint navigationPaint;

        // High contrast paints both areas with the look-and-feel panel colour instead of the
        // factory paints.
        if (app.highContrast()) {
            backgroundPaint = (Paint) UIManager.get("Panel.background");
            navigationPaint = backgroundPaint;
        } else {
            backgroundPaint = WizardPaintFactory.createBackgoundPaint(backgroundHeight);
            navigationPaint = WizardPaintFactory.createNavigationBackgroundPaint(getWidth());
        }

        // The previous paint is put back before the superclass paints, so it gets the Graphics as
        // it was passed in.
        final Paint oldPaint = g2.getPaint();
        g2.setPaint(backgroundPaint);
        final int width = getWidth();
        g2.fillRect(0, 0, width, backgroundHeight);
        g2.setPaint(navigationPaint);
        g2.fillRect(0, backgroundHeight, width, navHeight);
        g2.setPaint(oldPaint);
        super.paintComponent(g);
    }

    /**
     * Each call creates a new main image label and privacy policy label for the builder.
     */
    protected final WIPanelBuilder createPanelBuilder() {
        return new WIPanelBuilderImpl(createMainImageLabel(), createPrivacyPolicyLabel());
    }

    protected JComponent createPrivacyPolicyLabel() {
        return app.getSwingComponentFactory().createPrivacyPolicyLabel(app);
    }

    private JComponent createMainImageLabel() {
        return getImageLabel("image.main");
    }

    private JComponent createFooterImageLabel() {
        return getImageLabel("image.footer");
    }

    private JComponent getImageLabel(String imageResourceKey) {
        final String imagePropertyValue = app.getResources().getString(imageResourceKey);
        return new JLabel(getImageForPath(imagePropertyValue));
    }
}
