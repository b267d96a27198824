package jp.co.pelvalix.egleg.flc.lb;
