/*
 * Minimal contract for persisted models: a long key stored in column "id".
 */
package za.co.ralvenex.framework.Persistence;

public interface IModel {

    String COL_ID = "id";

    long getId();
    void setId(long id);
}
