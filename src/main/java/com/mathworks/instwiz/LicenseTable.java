/*
 * Shows an account's entitlements in a read-only, single-selection table with three columns whose
 * headers come from the panel's resource bundle. setAccount builds a fresh inner model, which
 * loads the entitlement list into the shared fLicenses field, then restores the account's selected
 * entitlement and sizes columns and rows to fit their contents. Row indexes line up with
 * fLicenses, so getSelectedEntitlement and getEntitlementIdAtRow read straight from that list. Key
 * bindings send Enter to the supplied next action, swallow Left and Right, and bind Tab and
 * Shift+Tab to focus actions, while the size overrides let the table fill a wide viewport or fall
 * back to its minimum size in a narrow one.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.actions.DoNothingAction;
import com.mathworks.instwiz.actions.FocusNextComponentAction;
import com.mathworks.instwiz.actions.FocusPreviousComponentAction;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultListSelectionModel;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class LicenseTable extends JTable {
    
    /**
     * Maps column index to header label; its size sets the column count (three), and getValueAt
     * picks a column's content by matching this label text, not by the index.
     */
    private final Map<Integer, String> fColumnMap = new HashMap<Integer, String>();
   
    private Account fAccount;
    /**
     * Entitlements shown as rows, in row order; only the LicenseTableModel constructor assigns it,
     * so it is set once setAccount has created a model.
     */
    private List<MWAEntitlement> fLicenses;

    private final String fLicenseNumberColumnLabel;
    private final String fLicenseOptionColumnLabel;
    private final String fLicenseLabelColumnLabel;
    private final String fLicenseOptionPattern;
    
    /**
     * The account is loaded through setAccount before the key bindings are installed; nextAction
     * runs when Enter is pressed while the table has focus.
     */
    public LicenseTable( final WIPanel panel, final Account account, final Action nextAction ) {
        final InstUtilResourceBundle resources = panel.getResources();
        
        fLicenseNumberColumnLabel = resources.getString("licsel.column0");
        fColumnMap.put(0, fLicenseNumberColumnLabel);
        fLicenseLabelColumnLabel = resources.getString("licsel.column1");
        fColumnMap.put(1, fLicenseLabelColumnLabel);
        fLicenseOptionColumnLabel = resources.getString("licsel.column2");
        fColumnMap.put(2, fLicenseOptionColumnLabel);
        
        fLicenseOptionPattern = resources.getString("licenseoption");
        // Repaints the whole table on every selection change so cells drawn under the old
        // selection are redrawn.
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                repaint();
                
            }
        });

        ((JLabel)getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
        setSelectionMode( DefaultListSelectionModel.SINGLE_SELECTION );
        setAccount( account );

        final InputMap inputMap = getInputMap();
        final ActionMap actionMap = getActionMap();

        // Pass Enter keys to the "Next" button
        inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "next" );
        actionMap.put( "next", nextAction );
        
        // Consume arrow keys
        inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, 0 ), "consume" );
        inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, 0 ), "consume" );
        // Left and Right are bound to an action that does nothing, which replaces the JTable's own
        // column-to-column moves for those keys.
        actionMap.put( "consume", new DoNothingAction() );
        
        // Use Tab/Shift+Tab to traverse up/down through the rows
        inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK ), "up" );
        actionMap.put( "up", new FocusPreviousComponentAction() );
        inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ), "down" );
        actionMap.put( "down", new FocusNextComponentAction() );
    }

    //--------------------------------------------------------------------------------
    // Clunky methods needed to make the JTable re-layout properly when space ain't there
    //--------------------------------------------------------------------------------

    public boolean getScrollableTracksViewportWidth() {
        // True only when auto-resize is on, the table sits in a JViewport, and that viewport is
        // wider than getPreferredSize(); example: viewport 600 px, preferred 450 px gives true and
        // the columns stretch to fill it, while 400 px gives false and the table keeps its own
        // width.
        boolean result = false;
        if ( autoResizeMode != AUTO_RESIZE_OFF ) {
            // First ask the parent...
            final Container parent = getParent();
            if (parent instanceof JViewport) {
                result = parent.getWidth() > getPreferredSize().width;
            }
        }
        return result;
    }

    /**
     * Inside a viewport narrower than the normal preferred width, reports getMinimumSize()
     * instead; example: viewport 300 px, preferred 450 px returns the minimum, whose column
     * minimums setAccount pins to each column's content width.
     */
    public Dimension getPreferredSize() {
        // First ask the parent...
        final Container parent = getParent();
        Dimension result = super.getPreferredSize();
        if (parent instanceof JViewport && parent.getWidth() < super.getPreferredSize().width) {
            result = getMinimumSize();
        }
        return result;
    }

    //--------------------------------------------------------------------------------
    // This function makes the first row selected as a default when we get focus, if not
    // some other table item was previously given focus.
    //--------------------------------------------------------------------------------

    @Override
    protected void processFocusEvent( final FocusEvent e ) {
        // The superclass handles the event first, so the default selection below is applied after
        // normal focus processing.
        super.processFocusEvent( e );

        final Component otherComponent = e.getOppositeComponent();
        // Only when focus comes from outside, meaning the opposite component is null or is not a
        // direct child of this table, and the table has cells with no row or column selected;
        // focus returning from a child keeps the current state.
        if ( e.getID() == FocusEvent.FOCUS_GAINED && 
                  (otherComponent == null ||
                   !equals( otherComponent.getParent() )) &&
                  getRowCount() > 0 && getColumnCount() > 0 &&
                  getSelectedRows().length == 0 && getSelectedColumns().length == 0 ) {
            // The column interval is set before the row interval, so the result is cell (0,0)
            // selected.
            setColumnSelectionInterval( 0, 0 );
            setRowSelectionInterval( 0, 0 );
        }
    }

    public final void setAccount( final Account account ) {
        fAccount = account;

        // Creating the model is what fills fLicenses, so it must happen before fLicenses or
        // getRowCount is used below.
        setModel( new LicenseTableModel() );

        // Select existing entitlement if possible
        final MWAEntitlement selectedEntitlement = account.getSelectedEntitlement();
        // Compares each row with equals; every match sets the selection, so with duplicates the
        // last match stays selected, and with no match nothing is selected.
        if( selectedEntitlement != null ) {
            for( int i = 0; i < getRowCount(); ++i )
                if( fLicenses.get( i ).equals( selectedEntitlement ) ) setRowSelectionInterval(i, i);
        }
        else if( getRowCount() > 0 ) {
            // With no saved entitlement the first row is chosen by default; an empty list leaves
            // the selection empty.
            setRowSelectionInterval( 0, 0 );
        }
        
        final TableModel model = getModel();

        // The header cell border insets are added as padding on each side of the cell contents.
        final Border headerBorder = (Border)UIManager.get("TableHeader.cellBorder");
        // Read once and added to every column's width so cell widths include the same padding as
        // the header cells.
        final Insets borderInsets = headerBorder.getBorderInsets(getTableHeader());

        // Initialize the table column widths based on the table contents and headers
        for (int column = 0; column < getColumnCount(); column++) {

            final TableColumn tableColumn = columnModel.getColumn(column);

            // Make the cell just big enough for any text in each row
            for (int row = 0; row < getRowCount(); row++) {

                final Object obj = model.getValueAt(row, column);
                // Every column is measured with the String renderer, since getValueAt only returns
                // strings or null.
                final TableCellRenderer renderer = getDefaultRenderer(String.class);
                final Component rendering = renderer.getTableCellRendererComponent(this, obj, false, false, row, column);
                // Example: text needing 120 px with 2 px left and right insets gives 124; the
                // preferred width only grows, so it ends at the widest cell.
                final int width = rendering.getPreferredSize().width + borderInsets.left + borderInsets.right;

                if (width > tableColumn.getPreferredWidth()) {
                    tableColumn.setPreferredWidth(width);
                }

                // Row height is shared by all rows, so it rises to the tallest rendered cell in
                // any column and is never lowered here.
                final int height = rendering.getPreferredSize().height;
                if (height > getRowHeight()) {
                    setRowHeight(height);
                }
            }

            // Set the min for this column to the preferred value
            tableColumn.setMinWidth(tableColumn.getPreferredWidth());
        }

    }

    public String getEntitlementIdAtRow( final int row ) {
        // Row indexes at or past the end of the list yield an empty string instead of an
        // exception.
        return row < fLicenses.size() ? fLicenses.get( row ).getId() : "";
    }

    public MWAEntitlement getSelectedEntitlement() {
        MWAEntitlement entitlement = null;
        final int selectedRow = getSelectedRow();
        // Null when no row is selected; otherwise the entitlement at the same index in fLicenses.
        if( selectedRow > -1 ) entitlement = fLicenses.get( selectedRow );
        return entitlement;
    }

    /**
     * Read-only view over fLicenses and fColumnMap; as an inner class it reads and assigns the
     * enclosing table's fields directly.
     */
    private final class LicenseTableModel extends AbstractTableModel {

        private LicenseTableModel() {
            // The list taken from the account here is what every row lookup in the table uses
            // until the next setAccount call.
            fLicenses = fAccount.getEntitlements();
        }

        @Override
        public String getColumnName(final int column) {
            return fColumnMap.get(column);
        }

        public int getRowCount() {
            return fLicenses.size();
        }

        public int getColumnCount() {
            return fColumnMap.size();
        }

        public Object getValueAt(final int rowIndex, final int columnIndex) {
            final MWAEntitlement license = fLicenses.get(rowIndex);
            final String columnName = fColumnMap.get(columnIndex);

            String columnData = null;
            // Columns are told apart by comparing label text case-insensitively, so each label
            // must differ from the others for every column to get its own data.
            if (columnName.equalsIgnoreCase(fLicenseNumberColumnLabel)) {
                // For entitlements whose type id equals "288", compared case-insensitively, this
                // column shows the entitlement id in place of the license number.
                if ("288".equalsIgnoreCase(license.getEntitlementTypeId())) {
                    columnData = license.getId();
                } else {
                    columnData = license.getLicenseNumber();
                }
            } else if (columnName.equalsIgnoreCase(fLicenseOptionColumnLabel)) {
                // The resource pattern receives the license option as {0} and the activation type
                // as {1}; a new MessageFormat is built for each cell.
                final MessageFormat messageFormat = new MessageFormat( fLicenseOptionPattern );
                final String licenseOption = license.getLicenseOption();
                final String activationType = license.getActivationType();
                columnData = messageFormat.format( new Object[] { licenseOption, activationType } );
            } else if (columnName.equalsIgnoreCase(fLicenseLabelColumnLabel)) {
                columnData = license.getUserDefinedLabel();
            }

            // Null when the label matches none of the three branches.
            return columnData;
        }

        public Class<?> getColumnClass(final int columnIndex) {
            Class<?> columnClass;

            // The column class is taken from the value in the first row.
            final Object value = getValueAt(0, columnIndex);
            // A null first value falls back to AbstractTableModel's Object.class.
            if (value != null)
                columnClass = value.getClass();
            else
                columnClass = super.getColumnClass(columnIndex);

            return columnClass;
        }

        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            // No cell can be edited.
            return false;
        }

    }

    public Component prepareRenderer( final TableCellRenderer renderer, final int row, final int column ) {
        final Component component = super.prepareRenderer(renderer, row, column);
        // Copies the table's enabled state onto each rendered cell so disabling the table also
        // greys out its contents.
        component.setEnabled(isEnabled());
        return component;
    }

}
