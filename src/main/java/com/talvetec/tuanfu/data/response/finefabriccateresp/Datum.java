package com.talvetec.tuanfu.data.response.finefabriccateresp;

/**
 * A fine-fabric category. The list is kept in GlobalState.fineFabricCates; no field of an entry is
 * read yet, so none is mapped.
 */
public class Datum {
}
