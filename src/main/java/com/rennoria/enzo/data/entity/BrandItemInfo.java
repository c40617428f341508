/*
 * Holds twenty-six public lists of BrandCategory, one per field A through Z, each with a plain
 * getter and setter. No list is initialised, so each one is null until set, and callers must check
 * for null before iterating. Because the fields are public, code can read or replace them
 * directly, and that reaches the same list as the accessors.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class BrandItemInfo
{
	/**
	 * Each field is named by a single upper-case letter; adding or renaming one means writing a
	 * matching getter and setter by hand.
	 */
	public List<BrandCategory> A;

	public List<BrandCategory> B;

	public List<BrandCategory> C;

	public List<BrandCategory> D;

	public List<BrandCategory> E;

	public List<BrandCategory> F;

	public List<BrandCategory> G;

	public List<BrandCategory> H;

	public List<BrandCategory> I;

	public List<BrandCategory> J;

	public List<BrandCategory> K;

	public List<BrandCategory> L;

	public List<BrandCategory> M;

	public List<BrandCategory> N;

	public List<BrandCategory> O;

	public List<BrandCategory> P;

	public List<BrandCategory> Q;

	public List<BrandCategory> R;

	public List<BrandCategory> S;

	public List<BrandCategory> T;

	public List<BrandCategory> U;

	public List<BrandCategory> V;

	public List<BrandCategory> W;

	public List<BrandCategory> X;

	public List<BrandCategory> Y;

	public List<BrandCategory> Z;

	/**
	 * Each getter returns the stored list itself, so adding to or removing from the returned list
	 * changes this object.
	 */
	public List<BrandCategory> getA() {
		return A;
	}

	/**
	 * The lower-case parameter differs from the upper-case field, so the plain assignment needs no
	 * this prefix; writing a = a instead would only assign the parameter to itself and leave the
	 * field unchanged.
	 */
	public void setA(List<BrandCategory> a) {
		A = a;
	}

	public List<BrandCategory> getB() {
		return B;
	}

	public void setB(List<BrandCategory> b) {
		B = b;
	}

	public List<BrandCategory> getC() {
		return C;
	}

	public void setC(List<BrandCategory> c) {
		C = c;
	}

	public List<BrandCategory> getD() {
		return D;
	}

	public void setD(List<BrandCategory> d) {
		D = d;
	}

	public List<BrandCategory> getE() {
		return E;
	}

	public void setE(List<BrandCategory> e) {
		E = e;
	}

	public List<BrandCategory> getF() {
		return F;
	}

	public void setF(List<BrandCategory> f) {
		F = f;
	}

	public List<BrandCategory> getG() {
		return G;
	}

	public void setG(List<BrandCategory> g) {
		G = g;
	}

	public List<BrandCategory> getH() {
		return H;
	}

	public void setH(List<BrandCategory> h) {
		H = h;
	}

	public List<BrandCategory> getI() {
		return I;
	}

	public void setI(List<BrandCategory> i) {
		I = i;
	}

	public List<BrandCategory> getJ() {
		return J;
	}

	public void setJ(List<BrandCategory> j) {
		J = j;
	}

	public List<BrandCategory> getK() {
		return K;
	}

	public void setK(List<BrandCategory> k) {
		K = k;
	}

	public List<BrandCategory> getL() {
		return L;
	}

	public void setL(List<BrandCategory> l) {
		L = l;
	}

	public List<BrandCategory> getM() {
		return M;
	}

	public void setM(List<BrandCategory> m) {
		M = m;
	}

	public List<BrandCategory> getN() {
		return N;
	}

	public void setN(List<BrandCategory> n) {
		N = n;
	}

	public List<BrandCategory> getO() {
		return O;
	}

	public void setO(List<BrandCategory> o) {
		O = o;
	}

	public List<BrandCategory> getP() {
		return P;
	}

	public void setP(List<BrandCategory> p) {
		P = p;
	}

	public List<BrandCategory> getQ() {
		return Q;
	}

	public void setQ(List<BrandCategory> q) {
		Q = q;
	}

	public List<BrandCategory> getR() {
		return R;
	}

	public void setR(List<BrandCategory> r) {
		R = r;
	}

	public List<BrandCategory> getS() {
		return S;
	}

	public void setS(List<BrandCategory> s) {
		S = s;
	}

	public List<BrandCategory> getT() {
		return T;
	}

	public void setT(List<BrandCategory> t) {
		T = t;
	}

	public List<BrandCategory> getU() {
		return U;
	}

	public void setU(List<BrandCategory> u) {
		U = u;
	}

	public List<BrandCategory> getV() {
		return V;
	}

	public void setV(List<BrandCategory> v) {
		V = v;
	}

	public List<BrandCategory> getW() {
		return W;
	}

	public void setW(List<BrandCategory> w) {
		W = w;
	}

	public List<BrandCategory> getX() {
		return X;
	}

	public void setX(List<BrandCategory> x) {
		X = x;
	}

	public List<BrandCategory> getY() {
		return Y;
	}

	public void setY(List<BrandCategory> y) {
		Y = y;
	}

	/**
	 * Like every other letter, Z starts null and is changed only by its setter or by direct
	 * assignment.
	 */
	public List<BrandCategory> getZ() {
		return Z;
	}

	public void setZ(List<BrandCategory> z) {
		Z = z;
	}
}
