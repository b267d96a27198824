package jp.co.pelvalix.egleg.ofa.printer;
