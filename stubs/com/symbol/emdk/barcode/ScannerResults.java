// Stand-in for Zebra's EMDK (not served): the outcome of one read.
package com.symbol.emdk.barcode;

public enum ScannerResults { SUCCESS, FAILURE }
