// Example installer: the part an installer program supplies (a concrete wizard and its pages).
// Started from the README with `mvn -q compile exec:exec`.

import com.mathworks.instutil.Machine;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.DefaultBackAction;
import com.mathworks.instwiz.DefaultCancelAction;
import com.mathworks.instwiz.DefaultHelpAction;
import com.mathworks.instwiz.EmailValidationDocument;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.LicenseTable;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

/**
 * Concrete wizard that builds both pages in main, shows the welcome page and waits for the run to
 * end. Its two overrides supply the hyperlink client identifier and the shared Machine that the
 * InstWizard base asks for.
 */
public class ExampleWizard extends InstWizard {
    /**
     * Created once per wizard, so every call to getMachineInfo returns the same instance.
     */
    private final Machine machine = new Machine();

    public static void main(String[] args) {
        ExampleWizard wizard = new ExampleWizard();
        wizard.getLogger().start("Example installer started");
        // The window is set up before any page is built, and the pages are built before showGUI,
        // so the first page is already in place when the window appears.
        wizard.setupGUI();
        wizard.setUpIcon();
        // The cancel action doubles as the window listener, so window events such as closing the
        // frame reach it.
        wizard.addWindowListener(new DefaultCancelAction(wizard));

        // The license page is built first because the welcome page's Next action holds a reference
        // to it.
        LicensePage licensePage = new LicensePage(wizard);
        WelcomePage welcomePage = new WelcomePage(wizard, licensePage);
        // Null is passed because no page comes before the welcome page; the Next action passes the
        // welcome page itself when it flips forward.
        welcomePage.flipForwardTo(null);
        wizard.showGUI();

        // Finish on the license page is the only call to done() in this file. Once waitUntilDone
        // returns, exit() and System.exit(0) follow, so the process ends with status 0 on that
        // path.
        wizard.waitUntilDone();
        wizard.exit();
        System.exit(0);
    }

    @Override
    protected String getHyperlinkClientIdentifier() {
        return "example";
    }

    @Override
    public Machine getMachineInfo() {
        return machine;
    }

    /**
     * Names given to the pages and their components; both pages name their Cancel button
     * CANCEL_BUTTON.
     */
    private enum Name implements ComponentName {
        WELCOME_PAGE, LICENSE_PAGE, WELCOME_TEXT, EMAIL_FIELD, LICENSE_FILE_FIELD,
        NEXT_BUTTON, BACK_BUTTON, HELP_BUTTON, BROWSE_BUTTON, FINISH_BUTTON, CANCEL_BUTTON
    }

    /** Asks for an e-mail address; Next stays disabled until it is valid. */
    private static final class WelcomePage extends WIPanel {
        /**
         * Kept as a field because getNextButton must return the same button that the layout holds.
         */
        private final JButton next;

        WelcomePage(InstWizard wizard, final LicensePage licensePage) {
            super(wizard, Name.WELCOME_PAGE);
            ButtonFactory buttons = wizard.getButtonFactory();
            SwingComponentFactory components = wizard.getSwingComponentFactory();
            next = buttons.createButton(WIButtonProperties.NEXT, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    licensePage.flipForwardTo(WelcomePage.this);
                }
            }, Name.NEXT_BUTTON);
            JButton help = buttons.createButton(WIButtonProperties.HELP,
                    new DefaultHelpAction(wizard, "https://example.com/help"), Name.HELP_BUTTON);

            JTextComponent email = components.createTextField(Name.EMAIL_FIELD, "");
            // The validating document is given both the page and the field; setting it right after
            // creation means all text typed later goes through it.
            email.setDocument(new EmailValidationDocument(this, email));
            JPanel form = new JPanel(new BorderLayout(0, getSpace()));
            form.setOpaque(false);
            // The link's href is the literal PROXY, not an address; what activating it does is
            // left to the wizard's link handling.
            form.add(components.createWIEditorPane(wizard, "<html>Welcome to the example installer. "
                    + "Enter your e-mail address to continue. If this computer reaches the Internet "
                    + "through a proxy, open the <a href=\"PROXY\">proxy settings</a>.</html>",
                    Name.WELCOME_TEXT), BorderLayout.NORTH);
            form.add(components.createLabelNonWrapping("E-mail address:"), BorderLayout.CENTER);
            form.add(email, BorderLayout.SOUTH);
            JPanel content = new JPanel(new BorderLayout());
            content.setOpaque(false);
            // Placing the form at NORTH keeps it at its preferred height instead of stretching it
            // over the whole page.
            content.add(form, BorderLayout.NORTH);

            add(createPanelBuilder().setContent(content).build(), BorderLayout.CENTER);
            // Help goes in the first button group, and Next and Cancel go in the second.
            add(layoutButtons(new JButton[]{help},
                              new JButton[]{next, buttons.createCancelButton(Name.CANCEL_BUTTON)}),
                BorderLayout.SOUTH);
            setDefaults(next, email, "Example Installer - Welcome");
        }

        @Override
        public JButton getNextButton() {
            return next;
        }
    }

    /** Picks a license of the account and, optionally, a license file; Finish ends the wizard. */
    private static final class LicensePage extends WIPanel {
        /**
         * Finish doubles as this page's Next button through getNextButton.
         */
        private final JButton finish;

        LicensePage(final InstWizard wizard) {
            super(wizard, Name.LICENSE_PAGE);
            ButtonFactory buttons = wizard.getButtonFactory();
            SwingComponentFactory components = wizard.getSwingComponentFactory();
            finish = buttons.createButton(WIButtonProperties.FINISH, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    wizard.done();
                }
            }, Name.FINISH_BUTTON);
            JButton back = buttons.createButton(WIButtonProperties.BACK, new DefaultBackAction(this), Name.BACK_BUTTON);

            // Fixed sample entitlements; the account below preselects entitlements.get(1), the
            // second one.
            List<MWAEntitlement> entitlements = Arrays.asList(
                    new MWAEntitlement("7001", "288", "40112233", "Individual", "Online", "Home"),
                    new MWAEntitlement("7002", "100", "40445566", "Designated Computer", "Offline", "Lab"),
                    new MWAEntitlement("7003", "100", "40778899", "Network", "Server", "Office"));
            // Finish's own action is passed in. LicenseTest shows the table binds Enter to the
            // action it is given, so Enter in the table finishes the wizard.
            LicenseTable table = new LicenseTable(this, new Account(entitlements, entitlements.get(1)), finish.getAction());

            JTextComponent licenseFile = components.createTextField(Name.LICENSE_FILE_FIELD, "");
            // The platform GUI supplies the browse action; LicenseTest shows it writes the chosen
            // file's absolute path into licenseFile.
            JButton browse = buttons.createButton(WIButtonProperties.BROWSE,
                    wizard.getArchGui().createLicenseFileBrowseAction(wizard, licenseFile), Name.BROWSE_BUTTON);
            JPanel content = new JPanel(new BorderLayout(0, getSpace()));
            content.setOpaque(false);
            content.add(new JScrollPane(table), BorderLayout.CENTER);
            content.add(components.createFieldAndButtonWidget(licenseFile, browse), BorderLayout.SOUTH);

            add(createPanelBuilder().setContent(content).build(), BorderLayout.CENTER);
            add(layoutButtons(new JButton[]{back, finish, buttons.createCancelButton(Name.CANCEL_BUTTON)}),
                BorderLayout.SOUTH);
            setDefaults(finish, table, "Example Installer - License");
        }

        @Override
        public JButton getNextButton() {
            return finish;
        }
    }
}
