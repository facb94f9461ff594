/*
 * The actions an ALTER TABLE statement can carry; adding a foreign key is the only one.
 */
package ZenvoDor;

public enum AlterAction
{
    ADD_FOREIGN_KEY
}
