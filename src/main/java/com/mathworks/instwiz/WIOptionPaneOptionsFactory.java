/*
 * Builds the button sets for WIOptionPane dialogs. createOptions maps an option type to one of the
 * private WIOptionsDefault subclasses, and each subclass creates its buttons through the shared
 * ButtonFactory in display order. Each button gets an action that stores the button's int code as
 * the pane's value, which WIOptionPane.innerShow later reads as the dialog result. The
 * defaultOption argument picks the default button. When it is -1 or matches no button, the first
 * button stays the default.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.WIComponentName;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/** Factory for creating button combinations for JOptionPanes */
public final class WIOptionPaneOptionsFactory implements WIOptionsFactory {

    /**
     * The pane that every created action writes its value into. It is the same pane the buttons
     * are later placed on by innerShow.
     */
    private final JOptionPane fPane;
    private final ButtonFactory fFactory;

    public WIOptionPaneOptionsFactory(JOptionPane pane, ButtonFactory factory) {
        fPane = pane;
        fFactory = factory;
    }

    /**
     * Returns a new set on every call, with buttons bound to this factory's pane.
     */
    @Override
    public WIOptions createOptions(int optionType, int defaultOption) {
        WIOptionsDefault options;
        // Option types with no case here, such as JOptionPane.DEFAULT_OPTION (-1),
        // WIOptionPane.SKIP_OPTION or NO_TO_ALL_OPTION, fall to the default branch and get a
        // single OK button. For example, YES_TO_ALL_OPTION (98) yields Yes, Yes to All, No and
        // Cancel.
        switch (optionType) {
            case JOptionPane.YES_NO_CANCEL_OPTION:
                options = new YesNoCancelOptions(fPane, fFactory, defaultOption);
                break;
            case JOptionPane.YES_NO_OPTION:
                options = new YesNoOptions(fPane, fFactory, defaultOption);
                break;
            case JOptionPane.OK_CANCEL_OPTION:
                options = new OkCancelOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.YES_TO_ALL_OPTION:
                options = new YesToAllOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.OK_SKIP_OPTION:
                options = new OkSkipOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.YES_TO_ALL_NO_TO_ALL_OPTION:
                options = new YesToAllNoToAllOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.RETRY_IGNORE_CANCEL_OPTION:
                options = new RetryIgnoreCancelOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.RETRY_SKIP_OPTION:
                options = new RetrySkipOptions(fPane, fFactory, defaultOption);
                break;
            case WIOptionPane.RESUME_RESTART_SKIP_CANCEL_OPTION:
                options = new ResumeRestartSkipCancelOptions(fPane, fFactory, defaultOption);
                break;
            default:
                options = new OkOptions(fPane, fFactory, defaultOption);
                break;
        }
        return options;
    }

    /**
     * A single OK button that returns OK_OPTION (0). It is always the default, because it is the
     * first and only button added.
     */
    private static final class OkOptions extends WIOptionsDefault {
        OkOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.OK, new OptionPaneAction(pane, JOptionPane.OK_OPTION), WIComponentName.OK_BUTTON),
                    defaultOption == JOptionPane.OK_OPTION || defaultOption == -1);
        }
    }

    /**
     * Yes returns YES_OPTION (0) and No returns NO_OPTION (1). With defaultOption NO_OPTION, Yes
     * first becomes the default as the first button added, and then No replaces it because its
     * flag is true.
     */
    private static final class YesNoOptions extends WIOptionsDefault {
        YesNoOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.YES, new OptionPaneAction(pane, JOptionPane.YES_OPTION), WIComponentName.YES_BUTTON),
                    defaultOption == JOptionPane.YES_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.NO, new OptionPaneAction(pane, JOptionPane.NO_OPTION), WIComponentName.NO_BUTTON),
                    defaultOption == JOptionPane.NO_OPTION);
        }
    }

    /**
     * OK returns 0 and Cancel returns CANCEL_OPTION (2). Since YES_OPTION and OK_OPTION are both
     * 0, passing either code makes OK the default.
     */
    private static final class OkCancelOptions extends WIOptionsDefault {
        OkCancelOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.OK, new OptionPaneAction(pane, JOptionPane.OK_OPTION), WIComponentName.OK_BUTTON),
                    defaultOption == JOptionPane.OK_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                    defaultOption == JOptionPane.CANCEL_OPTION);
        }
    }

    /**
     * Yes (0), No (1) and Cancel (2), in that order. Only a default code of 1 or 2 moves the
     * default away from Yes.
     */
    private static final class YesNoCancelOptions extends WIOptionsDefault {
        YesNoCancelOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.YES, new OptionPaneAction(pane, JOptionPane.YES_OPTION), WIComponentName.YES_BUTTON),
                    defaultOption == JOptionPane.YES_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.NO, new OptionPaneAction(pane, JOptionPane.NO_OPTION), WIComponentName.NO_BUTTON),
                    defaultOption == JOptionPane.NO_OPTION);
            add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                    defaultOption == JOptionPane.CANCEL_OPTION);
        }
    }

    /**
     * Retry returns 92, Ignore returns 91 and Cancel returns 2. A default code of 0 matches none
     * of these buttons, so Retry stays the default as the first button added.
     */
    private static final class RetryIgnoreCancelOptions extends WIOptionsDefault {
        RetryIgnoreCancelOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.RETRY, new OptionPaneAction(pane, WIOptionPane.RETRY_OPTION), WIComponentName.RETRY_BUTTON),
                    defaultOption == WIOptionPane.RETRY_OPTION   || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.IGNORE, new OptionPaneAction(pane, WIOptionPane.IGNORE_OPTION), WIComponentName.IGNORE_BUTTON),
                    defaultOption == WIOptionPane.IGNORE_OPTION);
            add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                    defaultOption == JOptionPane.CANCEL_OPTION);
        }
    }


    /**
     * Five buttons in this order: Yes (0), Yes to All (98), No (1), No to All (95) and Cancel (2).
     * Each becomes the default only when defaultOption equals its own code.
     */
    private static final class YesToAllNoToAllOptions extends WIOptionsDefault {
        YesToAllNoToAllOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.YES, new OptionPaneAction(pane, JOptionPane.YES_OPTION), WIComponentName.YES_BUTTON),
                    defaultOption == JOptionPane.YES_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.YESTOALL, new OptionPaneAction(pane, WIOptionPane.YES_TO_ALL_OPTION), WIComponentName.YES_TO_ALL_BUTTON),
                    defaultOption == WIOptionPane.YES_TO_ALL_OPTION);
            add(factory.createButton(WIButtonProperties.NO, new OptionPaneAction(pane, JOptionPane.NO_OPTION), WIComponentName.NO_BUTTON),
                    defaultOption == JOptionPane.NO_OPTION);
            add(factory.createButton(WIButtonProperties.NOTOALL, new OptionPaneAction(pane, WIOptionPane.NO_TO_ALL_OPTION), WIComponentName.NO_TO_ALL_BUTTON),
                    defaultOption == WIOptionPane.NO_TO_ALL_OPTION);
            add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                    defaultOption == JOptionPane.CANCEL_OPTION);
        }
    }

    /**
     * The same as the five-button set, but without No to All: Yes (0), Yes to All (98), No (1) and
     * Cancel (2).
     */
    private static final class YesToAllOptions extends WIOptionsDefault {
        YesToAllOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.YES, new OptionPaneAction(pane, JOptionPane.YES_OPTION), WIComponentName.YES_BUTTON),
                    defaultOption == JOptionPane.YES_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.YESTOALL, new OptionPaneAction(pane, WIOptionPane.YES_TO_ALL_OPTION), WIComponentName.YES_TO_ALL_BUTTON),
                    defaultOption == WIOptionPane.YES_TO_ALL_OPTION);
            add(factory.createButton(WIButtonProperties.NO, new OptionPaneAction(pane, JOptionPane.NO_OPTION), WIComponentName.NO_BUTTON),
                    defaultOption == JOptionPane.NO_OPTION);
            add(factory.createButton(WIButtonProperties.CANCEL, new OptionPaneAction(pane, JOptionPane.CANCEL_OPTION), WIComponentName.CANCEL_BUTTON),
                    defaultOption == JOptionPane.CANCEL_OPTION);
        }
    }

    /**
     * OK returns 0 and Skip returns SKIP_OPTION (96). Skip becomes the default only when 96 is
     * passed.
     */
    private static final class OkSkipOptions extends  WIOptionsDefault {
        public OkSkipOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.OK, new OptionPaneAction(pane, JOptionPane.OK_OPTION), WIComponentName.OK_BUTTON),
                    defaultOption == JOptionPane.OK_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.SKIP, new OptionPaneAction(pane, WIOptionPane.SKIP_OPTION), WIComponentName.SKIP_BUTTON),
                    defaultOption == WIOptionPane.SKIP_OPTION);
        }
    }

    /**
     * Retry returns 92 and Skip returns 96. Retry is the default unless 96 is passed.
     */
    private static final class RetrySkipOptions extends  WIOptionsDefault {
        RetrySkipOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
          add(factory.createButton(WIButtonProperties.RETRY, new OptionPaneAction(pane, WIOptionPane.RETRY_OPTION), WIComponentName.RETRY_BUTTON),
                    defaultOption == WIOptionPane.RETRY_OPTION   || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.SKIP, new OptionPaneAction(pane, WIOptionPane.SKIP_OPTION), WIComponentName.SKIP_BUTTON),
                    defaultOption == WIOptionPane.SKIP_OPTION);
        }
    }

    /**
     * Resume returns 90, Restart returns 89 and Skip returns 96. Cancel (2) comes last through the
     * inherited addCancelButton, which follows the same default rule.
     */
    private static class ResumeRestartSkipCancelOptions  extends WIOptionsDefault {
        ResumeRestartSkipCancelOptions(JOptionPane pane, ButtonFactory factory, int defaultOption) {
            add(factory.createButton(WIButtonProperties.RESUME, new OptionPaneAction(pane, WIOptionPane.RESUME_OPTION), WIComponentName.RESUME_BUTTON),
                    defaultOption == WIOptionPane.RESUME_OPTION || defaultOption == -1);
            add(factory.createButton(WIButtonProperties.RESTART, new OptionPaneAction(pane, WIOptionPane.RESTART_OPTION), WIComponentName.RESTART_BUTTON),
                    defaultOption == WIOptionPane.RESTART_OPTION);
            add(factory.createButton(WIButtonProperties.SKIP, new OptionPaneAction(pane, WIOptionPane.SKIP_OPTION), WIComponentName.SKIP_BUTTON),
                    defaultOption == WIOptionPane.SKIP_OPTION);
            addCancelButton(pane, factory, defaultOption);
        }
    }

    /**
     * Stores a fixed code as the pane value when fired. The value is boxed to an Integer, which is
     * what innerShow's instanceof check expects.
     */
    private static final class OptionPaneAction extends AbstractAction {
        private final JOptionPane fPane;
        private final int         fValue;

        public OptionPaneAction(JOptionPane pane, int value) {
            fPane  = pane;
            fValue = value;
        }

        /**
         * The event is ignored, which is why innerShow can apply the default button by calling
         * actionPerformed(null).
         */
        @Override
        public final void actionPerformed(ActionEvent event) {
            fPane.setValue(fValue);
        }

    }
}
